package com.example.villagerreplacer.network;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

/**
 * Shared by the packets a player sends about a villager: only one the sender may change, whose
 * recorded player parent or squad owner is the sender.
 */
final class OwnedVillager {
    static Villager find(ServerPlayer sender, int entityId) {
        if (sender == null || !(sender.m_284548_().m_6815_(entityId) instanceof Villager v)) return null;
        for (String key : new String[] {"dmz_player_parent", "dmz_squad_owner"}) if (v.getPersistentData().m_128403_(key) && sender.m_20148_().equals(v.getPersistentData().m_128342_(key))) return v;
        return null;
    }

    static void handle(Supplier<NetworkEvent.Context> ctx, int entityId, BiConsumer<ServerPlayer, Villager> action) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {ServerPlayer sender = context.getSender(); Villager v = find(sender, entityId); if (v != null) action.accept(sender, v);});
        context.setPacketHandled(true);
    }
}
