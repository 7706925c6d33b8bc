/*
 * Lets a villager's owner raise or lower that villager's affection toward them, then tells the
 * sender the new value. Affection is kept per player in a dmz_affection compound keyed by each
 * player's id string, so different players have separate scores on the same villager.
 */
package com.example.villagerreplacer.network;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public record RelationshipActionPacket(int entityId, String action) {
    public static void encode(RelationshipActionPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130072_(msg.action, 16);}
    public static RelationshipActionPacket decode(FriendlyByteBuf buf) {return new RelationshipActionPacket(buf.m_130242_(), buf.m_130136_(16));}
    public static void handle(RelationshipActionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        OwnedVillager.handle(ctx, msg.entityId, (player, v) -> {
            // Affection for the sender, -100..100 in steps of 10.
            int step = "up".equals(msg.action) ? 10 : "down".equals(msg.action) ? -10 : 0;
            // Any action other than "up" or "down" is ignored, and no reply is sent.
            if (step == 0) return;
            CompoundTag all = v.getPersistentData().m_128469_("dmz_affection"); String key = player.m_20148_().toString();
            // The clamp keeps the score in range: 95 raised by 10 gives 100, not 105, and -100
            // lowered by 10 stays at -100.
            int value = Math.max(-100, Math.min(100, all.m_128451_(key) + step));
            all.m_128405_(key, value); v.getPersistentData().m_128365_("dmz_affection", all);
            // Only the sender receives the new score, as a RelationshipStatePacket for this
            // villager.
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new RelationshipStatePacket(v.m_19879_(), value));
        });
    }
}
