// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.client.init.blocks.renderer;

import com.dragonminez.common.init.block.entity.DragonBallBlockEntity;
import com.mojang.blaze3d.vertex.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.*;
import software.bernie.geckolib.cache.object.BakedGeoModel;

/** Draws nothing. */
public class DragonBallBlockRenderer implements BlockEntityRenderer<DragonBallBlockEntity> {
    /**
     * Builds no model from the context, unlike DragonMineZ's GeckoLib renderer, so the balls stay
     * invisible.
     */
    public DragonBallBlockRenderer(BlockEntityRendererProvider.Context context) {}
    public void preRender(PoseStack poseStack, DragonBallBlockEntity ball, BakedGeoModel model, MultiBufferSource source, VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {}
    /** shouldRenderOffScreen */
    @Override public boolean m_5932_(DragonBallBlockEntity ball) { return false; }
}
