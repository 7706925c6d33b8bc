// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.block;

import static net.minecraft.world.level.block.state.BlockBehaviour.Properties.m_284310_;

public final class Blocks {
    /**
     * Only three blocks, unlike Minecraft's set.
     */
    public static final Block AIR = new Block(m_284310_().m_60910_().m_280170_()), STONE = new Block(m_284310_()), WATER = new Block(m_284310_().m_60910_().m_280170_().m_278788_());
}
