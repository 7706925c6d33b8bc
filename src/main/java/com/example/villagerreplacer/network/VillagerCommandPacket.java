/*
 * Lets an owner tell a villager to follow or stay. The server sets dmz_following to true for
 * follow and false for stay, and records the sender's id as dmz_follow_owner for both commands.
 * Any other command changes nothing.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record VillagerCommandPacket(int entityId, String command) {
    public static void encode(VillagerCommandPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130072_(msg.command, 16);}
    public static VillagerCommandPacket decode(FriendlyByteBuf buf) {return new VillagerCommandPacket(buf.m_130242_(), buf.m_130136_(16));}
    public static void handle(VillagerCommandPacket msg, Supplier<NetworkEvent.Context> ctx) {
        OwnedVillager.handle(ctx, msg.entityId, (player, v) -> {
            if (!"follow".equals(msg.command) && !"stay".equals(msg.command)) return;
            v.getPersistentData().m_128379_("dmz_following", "follow".equals(msg.command)); v.getPersistentData().m_128362_("dmz_follow_owner", player.m_20148_());
        });
    }
}
