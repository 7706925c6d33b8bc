// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.network;

import com.dragonminez.common.network.S2C.ProgressionSyncS2C;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.*;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkHandler {
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath("dragonminez", "main"), () -> "1", "1"::equals, "1"::equals);

    /**
     * Registers only the progression sync, as message 0, while DragonMineZ's own channel carries
     * many packets.
     */
    public static void register() {
        CHANNEL.registerMessage(0, ProgressionSyncS2C.class, ProgressionSyncS2C::encode, ProgressionSyncS2C::new, ProgressionSyncS2C::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static void sendToTrackingEntityAndSelf(Object msg, Entity entity) { CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), msg); }
}
