// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    String value = "";
    int max = 32;
    /**
     * Accepts null too; Minecraft's default filter, Objects::nonNull, rejects it.
     */
    Predicate<String> filter = s -> true;
    public EditBox(Font f, int x, int y, int w, int h, Component m) { super(x, y, w, h, m); }
    /** setMaxLength */ public void m_94199_(int n) { max = n; if (value.length() > n) value = value.substring(0, n); }
    /** setValue */ public void m_94144_(String s) { if (filter.test(s)) value = s.length() > max ? s.substring(0, max) : s; }
    /** getValue */ public String m_94155_() { return value; }
    /** setFilter */ public void m_94153_(Predicate<String> p) { filter = p; }
}
