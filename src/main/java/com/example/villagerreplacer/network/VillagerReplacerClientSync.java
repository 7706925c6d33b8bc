/*
 * Copies the dmz_* keys of an entity's persistent data into a packet, which the client merges into
 * its own copy of that entity. of builds the payload on the server; toPlayer sends it to one
 * player, and toTracking sends it to everyone tracking the entity and to the entity itself.
 * onClient is the shared client-side step for this packet and the others: it queues work on the
 * client thread and runs the action only if the id resolves to a loaded entity.
 */
package com.example.villagerreplacer.network;

import com.example.villagerreplacer.client.VillagerReplacerClient;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Carries an entity's dmz_* persistent data to the client, which merges it into its copy.
 */
public record VillagerReplacerClientSync(int entityId, CompoundTag data) {
    public static void encode(VillagerReplacerClientSync msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130079_(msg.data);}
    public static VillagerReplacerClientSync decode(FriendlyByteBuf buf) {return new VillagerReplacerClientSync(buf.m_130242_(), buf.m_130260_());}
    /**
     * This merges rather than replaces: keys missing from the payload stay on the client, so a
     * dmz_ key removed on the server remains in the client's copy.
     */
    public static void handle(VillagerReplacerClientSync msg, Supplier<NetworkEvent.Context> ctx) {onClient(ctx, msg.entityId, entity -> entity.getPersistentData().m_128391_(msg.data));}

    public static VillagerReplacerClientSync of(Entity entity) {
        CompoundTag all = entity.getPersistentData(), data = new CompoundTag();
        // Only keys that begin with dmz_, such as dmz_stats or dmz_prince, are sent; every other
        // key in the persistent data stays on the server.
        for (String key : all.m_128431_()) if (key.startsWith("dmz_")) data.m_128365_(key, all.m_128423_(key).m_6426_());
        return new VillagerReplacerClientSync(entity.m_19879_(), data);
    }

    public static void toPlayer(ServerPlayer player, Entity entity) {NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), of(entity));}
    public static void toTracking(Entity entity) {NetworkHandler.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), of(entity));}

    // "<entity's name><text>" in the client's chat.
    static void say(Supplier<NetworkEvent.Context> ctx, int entityId, String text) {onClient(ctx, entityId, v -> VillagerReplacerClient.show(Component.m_237113_(v.m_7755_().getString() + text)));}

    static void onClient(Supplier<NetworkEvent.Context> ctx, int entityId, Consumer<Entity> action) {
        NetworkEvent.Context context = ctx.get();
        // The lookup runs inside the queued work, on the client thread, so it sees the client's
        // entities as they are when the work runs.
        context.enqueueWork(() -> {Entity entity = VillagerReplacerClient.entity(entityId); if (entity != null) action.accept(entity);}); context.setPacketHandled(true);
    }
}
