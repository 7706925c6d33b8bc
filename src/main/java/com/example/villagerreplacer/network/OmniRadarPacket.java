/*
 * Sends the client a dimension name and a list of ball positions. The client prints a count line
 * followed by one coordinate line per ball. Handling is queued onto the client thread and reads
 * the local player, so a packet that arrives with no player in the world is dropped.
 */
package com.example.villagerreplacer.network;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.NetworkEvent;

/** Every ball of the player's set in one level, shown to the player line by line. */
public record OmniRadarPacket(String dimension, List<BlockPos> positions) {
    public static void encode(OmniRadarPacket msg, FriendlyByteBuf buf) {
        buf.m_130072_(msg.dimension, 256);
        // The count is written before the positions so decode knows how many to read. An empty
        // list sends only the dimension and 0.
        buf.m_130130_(msg.positions.size());
        for (BlockPos pos : msg.positions) buf.m_130064_(pos);
    }

    public static OmniRadarPacket decode(FriendlyByteBuf buf) {
        String dimension = buf.m_130136_(256);
        int count = buf.m_130242_();
        List<BlockPos> positions = new ArrayList<>();
        // Reads exactly count positions, in the order encode wrote them; for example, a count of 3
        // reads three block positions.
        for (int i = 0; i < count; i++) positions.add(buf.m_130135_());
        return new OmniRadarPacket(dimension, positions);
    }

    public static void handle(OmniRadarPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> show(msg));
        context.setPacketHandled(true);
    }

    private static void show(OmniRadarPacket msg) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null) return;
        // The header reports the list size, so an empty list still prints a line saying 0 ball(s)
        // for the dimension.
        player.m_5661_(Component.m_237113_("Dragon Radar: " + msg.positions.size() + " ball(s) in " + msg.dimension), false);
        for (BlockPos pos : msg.positions) {
            player.m_5661_(Component.m_237113_("Ball at X " + pos.m_123341_() + ", Y " + pos.m_123342_() + ", Z " + pos.m_123343_()), false);
        }
    }
}
