/*
 * Stores a clothing tag sent by the client, whole, under dmz_clothing for an owned villager. It
 * then sends the villager's dmz_* data to every player tracking it, so their clients see the new
 * clothes.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record UpdateVillagerClothingPacket(int entityId, CompoundTag clothing) {
    public static void encode(UpdateVillagerClothingPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130079_(msg.clothing);}
    public static UpdateVillagerClothingPacket decode(FriendlyByteBuf buf) {return new UpdateVillagerClothingPacket(buf.m_130242_(), buf.m_130260_());}
    public static void handle(UpdateVillagerClothingPacket msg, Supplier<NetworkEvent.Context> ctx) {
        OwnedVillager.handle(ctx, msg.entityId, (player, v) -> {v.getPersistentData().m_128365_("dmz_clothing", msg.clothing); VillagerReplacerClientSync.toTracking(v);});
    }
}
