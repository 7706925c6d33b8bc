/*
 * Declares the mod's single network channel and registers every packet type on it with encoder,
 * decoder and handler. Discriminators come from a counter, so the order of registerMessage calls
 * fixes each packet's wire id. Client and server must register the same list in the same order, or
 * ids will map to the wrong packet types. Packets marked PLAY_TO_CLIENT may only go from server to
 * client; the rest carry no direction limit.
 */
package com.example.villagerreplacer.network;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    /**
     * Both sides must report exactly this string; any other version on either side fails the
     * acceptance check.
     */
    private static final String PROTOCOL = "1";

    /**
     * The channel name is villager_replacer:main, and the two lambdas test the remote side's
     * version against PROTOCOL.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("villager_replacer", "main"),
            () -> PROTOCOL,
            clientVersion -> PROTOCOL.equals(clientVersion),
            serverVersion -> PROTOCOL.equals(serverVersion)
    );

    /**
     * Next free discriminator; it is static and never reset, so each call to register keeps
     * counting from where the last one stopped.
     */
    private static int id = 0;

    private NetworkHandler() {
    }

    /**
     * Gives ids 0 to 20 in listing order, e.g. CreateNamekianEggPacket gets 9; adding a packet in
     * the middle moves every later id.
     */
    public static void register() {
        CHANNEL.registerMessage(id++, UpdateChildDataPacket.class, UpdateChildDataPacket::encode, UpdateChildDataPacket::decode, UpdateChildDataPacket::handle);
        // PLAY_TO_CLIENT messages carry server-to-client syncs and animations; the others, with no
        // direction, are client requests handled on the server.
        CHANNEL.registerMessage(id++, VillagerReplacerClientSync.class, VillagerReplacerClientSync::encode, VillagerReplacerClientSync::decode, VillagerReplacerClientSync::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, UpdateVillagerAppearancePacket.class, UpdateVillagerAppearancePacket::encode, UpdateVillagerAppearancePacket::decode, UpdateVillagerAppearancePacket::handle);
        CHANNEL.registerMessage(id++, ProduceVillagerPacket.class, ProduceVillagerPacket::encode, ProduceVillagerPacket::decode, ProduceVillagerPacket::handle);
        CHANNEL.registerMessage(id++, TrainVillagerPacket.class, TrainVillagerPacket::encode, TrainVillagerPacket::decode, TrainVillagerPacket::handle);
        CHANNEL.registerMessage(id++, VillagerCommandPacket.class, VillagerCommandPacket::encode, VillagerCommandPacket::decode, VillagerCommandPacket::handle);
        CHANNEL.registerMessage(id++, UpdateVillagerClothingPacket.class, UpdateVillagerClothingPacket::encode, UpdateVillagerClothingPacket::decode, UpdateVillagerClothingPacket::handle);
        CHANNEL.registerMessage(id++, VillagerMeleeAnimationPacket.class, VillagerMeleeAnimationPacket::encode, VillagerMeleeAnimationPacket::decode, VillagerMeleeAnimationPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, VillagerKiAnimationPacket.class, VillagerKiAnimationPacket::encode, VillagerKiAnimationPacket::decode, VillagerKiAnimationPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, CreateNamekianEggPacket.class, CreateNamekianEggPacket::encode, CreateNamekianEggPacket::decode, CreateNamekianEggPacket::handle);
        CHANNEL.registerMessage(id++, RenameChildPacket.class, RenameChildPacket::encode, RenameChildPacket::decode, RenameChildPacket::handle);
        CHANNEL.registerMessage(id++, NpcChatRequestPacket.class, NpcChatRequestPacket::encode, NpcChatRequestPacket::decode, NpcChatRequestPacket::handle);
        CHANNEL.registerMessage(id++, NpcChatResponsePacket.class, NpcChatResponsePacket::encode, NpcChatResponsePacket::decode, NpcChatResponsePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, ActivateNpcConversationPacket.class, ActivateNpcConversationPacket::encode, ActivateNpcConversationPacket::decode, ActivateNpcConversationPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, RelationshipActionPacket.class, RelationshipActionPacket::encode, RelationshipActionPacket::decode, RelationshipActionPacket::handle);
        CHANNEL.registerMessage(id++, RelationshipStatePacket.class, RelationshipStatePacket::encode, RelationshipStatePacket::decode, RelationshipStatePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, SetPlayerGenderPacket.class, SetPlayerGenderPacket::encode, SetPlayerGenderPacket::decode, SetPlayerGenderPacket::handle);
        CHANNEL.registerMessage(id++, GroupActionPacket.class, GroupActionPacket::encode, GroupActionPacket::decode, GroupActionPacket::handle);
        CHANNEL.registerMessage(id++, CreateDragonBallSetPacket.class, CreateDragonBallSetPacket::encode, CreateDragonBallSetPacket::decode, CreateDragonBallSetPacket::handle);
        CHANNEL.registerMessage(id++, DragonBallScalePacket.class, DragonBallScalePacket::encode, DragonBallScalePacket::decode, DragonBallScalePacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, OmniRadarPacket.class, OmniRadarPacket::encode, OmniRadarPacket::decode, OmniRadarPacket::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }
}
