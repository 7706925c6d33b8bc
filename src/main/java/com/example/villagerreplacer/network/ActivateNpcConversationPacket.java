/*
 * Server-to-client notice that carries one entity id. The client looks the entity up and shows
 * "<name> wants to talk to you." in chat, or shows nothing if the entity is not loaded there.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record ActivateNpcConversationPacket(int entityId) {
    public static void encode(ActivateNpcConversationPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId);}
    public static ActivateNpcConversationPacket decode(FriendlyByteBuf buf) {return new ActivateNpcConversationPacket(buf.m_130242_());}
    public static void handle(ActivateNpcConversationPacket msg, Supplier<NetworkEvent.Context> ctx) {VillagerReplacerClientSync.say(ctx, msg.entityId, " wants to talk to you.");}
}
