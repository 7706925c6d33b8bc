// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

public interface BlockEntityRendererProvider<T extends BlockEntity> {
    /** create */ BlockEntityRenderer<T> m_173570_(Context c);
    class Context {}
}
