// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.*;

public class Block extends BlockBehaviour {
    final BlockState state = new BlockState(this);
    public Block(Properties p) { super(p); }
    /** defaultBlockState */ public BlockState m_49966_() { return state; }
    public BlockState defaultBlockState() { return state; }
}
