/*
 * Lets a villager's owner rename it. The server ignores blank names and trims surrounding spaces
 * from the rest, and the 32-character cap is checked on both encode and decode.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

public record RenameChildPacket(int entityId, String name) {
    public static void encode(RenameChildPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130072_(msg.name, 32);}
    public static RenameChildPacket decode(FriendlyByteBuf buf) {return new RenameChildPacket(buf.m_130242_(), buf.m_130136_(32));}
    public static void handle(RenameChildPacket msg, Supplier<NetworkEvent.Context> ctx) {
        OwnedVillager.handle(ctx, msg.entityId, (player, v) -> {if (!msg.name.isBlank()) v.m_6593_(Component.m_237113_(msg.name.trim()));});
    }
}
