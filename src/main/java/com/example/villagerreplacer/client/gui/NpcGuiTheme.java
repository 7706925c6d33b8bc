/*
 * The shared look for the mod's screens: a translucent full-screen fill, a filled panel with an
 * outline in the caller's colour, and a button builder. Screens pass the builder a label and a
 * press action, set bounds, and build a ThemedButton.
 */
package com.example.villagerreplacer.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public final class NpcGuiTheme {
    public static Builder builder(Component message, Button.OnPress onPress) {return new Builder(message, onPress);}

    public static void background(GuiGraphics g, int width, int height) {g.m_280509_(0, 0, width, height, 0xC0050B12);}

    /**
     * The panel fill is drawn first and the coloured call second, over it. For example, x 10 with
     * w 240 covers 10 to 250.
     */
    public static void section(GuiGraphics g, int x, int y, int w, int h, int colour) {g.m_280509_(x, y, x + w, y + h, 0xB0061420); g.m_280637_(x, y, w, h, colour);}

    public static final class Builder {
        private final Component message;
        private final Button.OnPress onPress;
        private int x, y, w = 150, h = 20;
        private Builder(Component message, Button.OnPress onPress) {this.message = message; this.onPress = onPress;}
        public Builder bounds(int x, int y, int w, int h) {this.x = x; this.y = y; this.w = w; this.h = h; return this;}
        /**
         * bounds is optional; without it the button is built at 0,0 and sized 150 by 20.
         */
        public ThemedButton build() {return new ThemedButton(x, y, w, h, message, onPress);}
    }

    public static class ThemedButton extends Button {
        protected ThemedButton(int x, int y, int w, int h, Component message, OnPress onPress) {super(x, y, w, h, message, onPress, f_252438_);}
    }
}
