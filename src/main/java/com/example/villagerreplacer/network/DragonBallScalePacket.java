/*
 * Carries one ball's block position, scale and set name to the client, whose handler passes them
 * to ScaledDragonBallRenderer on the main thread. Encode and decode must keep the same field
 * order: position, then scale, then name.
 */
package com.example.villagerreplacer.network;

import com.example.villagerreplacer.client.ScaledDragonBallRenderer;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Tells the creating player's client the scale and set name of one ball. */
public record DragonBallScalePacket(BlockPos pos, int scale, String name) {
    // 40 is the longest set name CreateDragonBallSetPacket keeps.
    public static void encode(DragonBallScalePacket msg, FriendlyByteBuf buf) {
        buf.m_130064_(msg.pos);
        buf.m_130130_(msg.scale);
        // A null name is sent as an empty string, so decode always finds a string to read within
        // the same 40-character cap.
        buf.m_130072_(msg.name == null ? "" : msg.name, 40);
    }

    public static DragonBallScalePacket decode(FriendlyByteBuf buf) {
        return new DragonBallScalePacket(buf.m_130135_(), buf.m_130242_(), buf.m_130136_(40));
    }

    public static void handle(DragonBallScalePacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> ScaledDragonBallRenderer.setScale(msg.pos, msg.scale, msg.name));
        context.setPacketHandled(true);
    }
}
