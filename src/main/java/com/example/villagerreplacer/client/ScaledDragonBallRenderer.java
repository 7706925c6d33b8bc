/*
 * Draws dragon ball block entities at a per-position size on the client. setScale records a size
 * index from 1 to 10 under the block position's packed long. preRender reads that index, or falls
 * back to an integer stored in the ball's own persistent data. It then scales the model about the
 * block's horizontal centre before the parent renderer draws it. The class registers itself as the
 * dragon ball renderer on the client mod event bus.
 */
package com.example.villagerreplacer.client;

import com.dragonminez.client.init.blocks.renderer.DragonBallBlockRenderer;
import com.dragonminez.common.init.MainBlockEntities;
import com.dragonminez.common.init.block.entity.DragonBallBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import software.bernie.geckolib.cache.object.BakedGeoModel;

@Mod.EventBusSubscriber(modid = "villager_replacer", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ScaledDragonBallRenderer extends DragonBallBlockRenderer {
    private static final Map<Long, Integer> CLIENT_SCALES = new ConcurrentHashMap<>();
    private static final Map<Long, String> CLIENT_NAMES = new ConcurrentHashMap<>();
    /**
     * preRender clamps the index to 1..10, so index 0 is never read. For example, size 3 selects
     * 0.4F and size 10 selects 15.0F.
     */
    private static final float[] SCALES = {1.0F, 0.08F, 0.16F, 0.4F, 0.75F, 1.0F, 3.0F, 4.0F, 6.0F, 9.0F, 15.0F};

    public ScaledDragonBallRenderer(BlockEntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public void preRender(PoseStack stack, DragonBallBlockEntity ball, BakedGeoModel model,
            MultiBufferSource source, VertexConsumer buffer, boolean patched, float partialTick,
            int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // The client map wins over the block's persistent tag. An absent or zero tag value is
        // raised to 1 by the clamp, and anything above 10 becomes 10.
        int scale = Math.max(1, Math.min(10, CLIENT_SCALES.getOrDefault(ball.m_58899_().m_121878_(),
                ball.getPersistentData().m_128451_("VillagerReplacerBallScale"))));
        // Balls with no scale in either source keep a factor of 1.0F, so the clamp's fallback of 1
        // (0.08F) never shrinks an unconfigured ball.
        float factor = CLIENT_SCALES.containsKey(ball.m_58899_().m_121878_())
                || ball.getPersistentData().m_128441_("VillagerReplacerBallScale")
                        ? SCALES[scale] : 1.0F;
        // Moving to the block's horizontal centre before scaling and moving back afterwards grows
        // the model outward from the centre. The base stays at y = 0 on the block floor.
        stack.m_85837_(0.5D, 0.0D, 0.5D);
        stack.m_85841_(factor, factor, factor);
        stack.m_85837_(-0.5D, 0.0D, -0.5D);
        super.preRender(stack, ball, model, source, buffer, patched, partialTick, packedLight,
                packedOverlay, red, green, blue, alpha);
    }

    /**
     * Returns true for every ball, so the off-screen check never skips it.
     */
    public boolean shouldRenderOffScreen(DragonBallBlockEntity blockEntity) {
        return true;
    }

    // Vanilla's off-screen check delegates to the typed method.
    @Override
    public boolean m_5932_(DragonBallBlockEntity blockEntity) {
        return shouldRenderOffScreen(blockEntity);
    }

    /**
     * The size is clamped the same way preRender clamps it. A null or blank name leaves any
     * earlier name for that position in place.
     */
    public static void setScale(BlockPos pos, int size, String displayName) {
        CLIENT_SCALES.put(pos.m_121878_(), Math.max(1, Math.min(10, size)));
        if (displayName != null && !displayName.isBlank()) {
            CLIENT_NAMES.put(pos.m_121878_(), displayName);
        }
    }

    @SubscribeEvent
    public static void register(EntityRenderersEvent.RegisterRenderers event) {
        // The registry entry is cast to the raw BlockEntityType so it accepts this renderer's
        // constructor reference.
        event.registerBlockEntityRenderer((BlockEntityType) MainBlockEntities.DRAGON_BALL_BLOCK_ENTITY.get(),
                ScaledDragonBallRenderer::new);
    }
}
