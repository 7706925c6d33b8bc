// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/**
 * The title is dropped and render draws nothing, unlike Minecraft's Screen, which keeps the title
 * and draws its widgets.
 */
public abstract class Screen {
    /** width */ public int f_96543_;
    /** height */ public int f_96544_;
    /** font */ protected Font f_96547_;
    /** minecraft */ protected Minecraft f_96541_;
    final List<AbstractWidget> widgets = new ArrayList<>();
    protected Screen(Component title) {}
    /** init */ public void m_6575_(Minecraft mc, int w, int h) { f_96541_ = mc; f_96547_ = mc.f_91062_; f_96543_ = w; f_96544_ = h; m_232761_(); }
    /** init */ protected void m_7856_() {}
    /** rebuildWidgets */ protected void m_232761_() { widgets.clear(); m_7856_(); }
    /** addRenderableWidget */ protected <T extends AbstractWidget> T m_142416_(T w) { widgets.add(w); return w; }
    /** children */ public List<AbstractWidget> m_6702_() { return widgets; }
    /** onClose */ public void m_7379_() { f_96541_.m_91152_(null); }
    /** render */ public void m_88315_(GuiGraphics g, int x, int y, float t) {}
    /** isPauseScreen */ public boolean m_7043_() { return true; }
    /** mouseClicked */ public boolean m_6375_(double x, double y, int b) { for (AbstractWidget w : List.copyOf(widgets)) if (w.m_6375_(x, y, b)) return true; return false; }
}
