/*
 * Sends a new appearance tag for an owned villager. After the ownership check, the server applies
 * it exactly as UpdateVillagerAppearancePacket does, so the villager's race is kept and the
 * character is sanitized before saving.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record UpdateChildDataPacket(int entityId, CompoundTag data) {
    public static void encode(UpdateChildDataPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130079_(msg.data);}
    public static UpdateChildDataPacket decode(FriendlyByteBuf buf) {return new UpdateChildDataPacket(buf.m_130242_(), buf.m_130260_());}
    public static void handle(UpdateChildDataPacket msg, Supplier<NetworkEvent.Context> ctx) {OwnedVillager.handle(ctx, msg.entityId, (player, v) -> UpdateVillagerAppearancePacket.apply(v, msg.data));}
}
