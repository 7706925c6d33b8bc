// Stand-in for Minecraft: not the project's code.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {
    public int getX() { return x; }
    public int getY() { return y; }
    public int getZ() { return z; }
    /** getX */ public int m_123341_() { return x; }
    /** getY */ public int m_123342_() { return y; }
    /** getZ */ public int m_123343_() { return z; }
    public BlockPos below() { return new BlockPos(x, y - 1, z); }
    public double distSqr(BlockPos p) { double a = x - p.x, b = y - p.y, c = z - p.z; return a * a + b * b + c * c; }
    /** distSqr */ public double m_123331_(BlockPos p) { return distSqr(p); }
    /** asLong: x and z 26 bits, y 12 */ public long m_121878_() { return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | y & 0xFFF; }
    /** of */ public static BlockPos m_122022_(long l) { return new BlockPos((int) (l >> 38), (int) (l << 52 >> 52), (int) (l << 26 >> 38)); }
}
