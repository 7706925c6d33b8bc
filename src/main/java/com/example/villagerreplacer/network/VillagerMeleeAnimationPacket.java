/*
 * Tells a client to animate a villager's melee hit. The entity is looked up by id on the client
 * thread, unloaded ids and non-villagers are skipped, and the villager's main hand is passed with
 * false, the same call the ki packet makes.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

public record VillagerMeleeAnimationPacket(int entityId) {
    public static void encode(VillagerMeleeAnimationPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId);}
    public static VillagerMeleeAnimationPacket decode(FriendlyByteBuf buf) {return new VillagerMeleeAnimationPacket(buf.m_130242_());}
    public static void handle(VillagerMeleeAnimationPacket msg, Supplier<NetworkEvent.Context> ctx) {
        VillagerReplacerClientSync.onClient(ctx, msg.entityId, entity -> {if (entity instanceof Villager v) v.m_21011_(InteractionHand.MAIN_HAND, false);});
    }
}
