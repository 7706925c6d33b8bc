// Stand-in for Minecraft: not the project's code.
package net.minecraft.util;

public class RandomSource extends java.util.Random {
    public RandomSource() {}
    public RandomSource(long seed) { super(seed); }
    /** nextBoolean */ public boolean m_188499_() { return nextBoolean(); }
    /** nextInt */ public int m_188503_(int n) { return nextInt(n); }
}
