// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.block.state;

import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    /** getBlock */ public Block m_60734_() { return block; }
    /** canBeReplaced */ public boolean m_247087_() { return block.replaceable; }
    public boolean isFaceSturdy(Level l, BlockPos p, Direction d) { return block.solid; }
}
