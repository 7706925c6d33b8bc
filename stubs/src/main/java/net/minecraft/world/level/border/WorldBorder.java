// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.border;

import net.minecraft.core.BlockPos;

public class WorldBorder {
    public double size = 59999968, centerX, centerZ;
    public boolean isWithinBounds(BlockPos p) { double h = size / 2; return p.x() + 1 > centerX - h && p.x() < centerX + h && p.z() + 1 > centerZ - h && p.z() < centerZ + h; }
}
