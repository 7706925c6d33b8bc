// Stand-in for Minecraft: not the project's code.
package net.minecraft.network.chat;

public record Component(String getString) {
    /** literal */ public static Component m_237113_(String s) { return new Component(s); }
    public static Component literal(String s) { return new Component(s); }
    /** empty */ public static Component m_237119_() { return new Component(""); }
}
