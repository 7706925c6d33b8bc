// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    /** DEFAULT_NARRATION */ protected static final CreateNarration f_252438_ = new CreateNarration() {};
    /** onPress */ protected final OnPress f_93717_;
    /**
     * Drops the narration argument, which Minecraft's Button keeps.
     */
    protected Button(int x, int y, int w, int h, Component m, OnPress p, CreateNarration n) { super(x, y, w, h, m); f_93717_ = p; }
    /** onPress */ public void m_5691_() { f_93717_.onPress(this); }
    public interface OnPress { void onPress(Button b); }
    public interface CreateNarration {}
}
