/*
 * Carries a villager's chat reply to the client, which prints it as "<villager name>: <message>".
 * Nothing is shown if the entity is not loaded on that client.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record NpcChatResponsePacket(int entityId, String message) {
    public static void encode(NpcChatResponsePacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130072_(msg.message, 256);}
    public static NpcChatResponsePacket decode(FriendlyByteBuf buf) {return new NpcChatResponsePacket(buf.m_130242_(), buf.m_130136_(256));}
    public static void handle(NpcChatResponsePacket msg, Supplier<NetworkEvent.Context> ctx) {VillagerReplacerClientSync.say(ctx, msg.entityId, ": " + msg.message);}
}
