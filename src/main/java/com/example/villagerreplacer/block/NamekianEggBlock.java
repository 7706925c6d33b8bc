/*
 * A block that hands every position a NamekianEggBlockEntity and gives the world a ticker for that
 * entity, which counts the egg's age and hatches it. The ticker is handed out only when the
 * requested type is the egg's registered type.
 */
package com.example.villagerreplacer.block;

import com.example.villagerreplacer.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class NamekianEggBlock extends Block implements EntityBlock {
    public NamekianEggBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60978_(0.5F));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new NamekianEggBlockEntity(pos, state);
    }

    // Only the server ticks the egg, so only the server hatches it.
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The type is checked before the lambda is built, so the casts inside it only ever see a
        // NamekianEggBlockEntity. Returning null means the block is not ticked.
        return level.m_5776_() || type != ModBlocks.NAMEKIAN_EGG_BLOCK_ENTITY.get() ? null
                : (tickLevel, pos, tickState, egg) -> ((NamekianEggBlockEntity) egg).tick((ServerLevel) tickLevel);
    }
}
