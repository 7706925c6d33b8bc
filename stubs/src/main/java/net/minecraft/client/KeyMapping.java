// Stand-in for Minecraft: not the project's code.
package net.minecraft.client;

public class KeyMapping {
    int clicks;
    public KeyMapping(String name, int key, String category) {}
    /** consumeClick */ public boolean m_90859_() { return clicks > 0 && clicks-- > 0; }
    public void press() { clicks++; }
}
