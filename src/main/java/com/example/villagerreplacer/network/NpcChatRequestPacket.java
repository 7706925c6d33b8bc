/*
 * Handles a client's request to talk to one of their own villagers. On the server, OwnedVillager
 * checks that the sender is the villager's recorded parent or squad owner. A fixed reply built
 * from the villager's name, race name and lower-cased job is then sent back to that player alone
 * as an NpcChatResponsePacket. The reply does not depend on the text the player sent.
 */
package com.example.villagerreplacer.network;

import com.example.villagerreplacer.data.VillagerCharacterData;
import com.example.villagerreplacer.data.VillagerCivilizationData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public record NpcChatRequestPacket(int entityId, String message) {
    public static void encode(NpcChatRequestPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130072_(msg.message, 256);}
    public static NpcChatRequestPacket decode(FriendlyByteBuf buf) {return new NpcChatRequestPacket(buf.m_130242_(), buf.m_130136_(256));}
    public static void handle(NpcChatRequestPacket msg, Supplier<NetworkEvent.Context> ctx) {
        OwnedVillager.handle(ctx, msg.entityId, (player, v) -> NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new NpcChatResponsePacket(v.m_19879_(),
                "I am " + v.m_7755_().getString() + ", a " + VillagerCharacterData.get(v).getRaceName() + ". My job: " + VillagerCivilizationData.getJob(v).name().toLowerCase() + ".")));
    }
}
