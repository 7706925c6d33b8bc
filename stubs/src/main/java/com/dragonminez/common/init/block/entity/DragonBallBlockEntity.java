// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.init.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class DragonBallBlockEntity extends net.minecraft.world.level.block.entity.BlockEntity {
    public DragonBallBlockEntity(BlockPos pos, BlockState state) { super(com.dragonminez.common.init.MainBlockEntities.DRAGON_BALL_BLOCK_ENTITY.get(), pos, state); }
}
