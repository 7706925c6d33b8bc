// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    final int x, y;
    /** width */ protected int f_93618_;
    /** height */ protected int f_93619_;
    Component message;
    /** active */ public boolean f_93623_ = true;
    public AbstractWidget(int x, int y, int w, int h, Component m) { this.x = x; this.y = y; f_93618_ = w; f_93619_ = h; message = m; }
    /** getX */ public int m_252754_() { return x; }
    /** getY */ public int m_252907_() { return y; }
    /** getWidth */ public int m_5711_() { return f_93618_; }
    /** getHeight */ public int m_93694_() { return f_93619_; }
    /** setMessage */ public void m_93666_(Component c) { message = c; }
    public Component getMessage() { return message; }
    /** mouseClicked */ public boolean m_6375_(double mx, double my, int b) {
        // The mouse button is ignored here; Minecraft's widgets respond only to the left button.
        if (!f_93623_ || mx < x || my < y || mx >= x + f_93618_ || my >= y + f_93619_) return false;
        if (this instanceof Button button) button.m_5691_();
        return true;
    }
}
