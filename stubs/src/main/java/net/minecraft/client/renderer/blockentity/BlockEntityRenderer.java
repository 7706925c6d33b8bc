// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRenderer<T extends BlockEntity> {
    /** shouldRenderOffScreen */ default boolean m_5932_(T e) { return false; }
}
