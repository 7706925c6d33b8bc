/*
 * Carries a villager's affection score for the receiving player. The client prints "<villager
 * name>'s affection for you: <score>", for instance 30, and shows nothing if the entity isn't
 * loaded.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record RelationshipStatePacket(int entityId, int affection) {
    public static void encode(RelationshipStatePacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130130_(msg.affection);}
    public static RelationshipStatePacket decode(FriendlyByteBuf buf) {return new RelationshipStatePacket(buf.m_130242_(), buf.m_130242_());}
    public static void handle(RelationshipStatePacket msg, Supplier<NetworkEvent.Context> ctx) {VillagerReplacerClientSync.say(ctx, msg.entityId, "'s affection for you: " + msg.affection);}
}
