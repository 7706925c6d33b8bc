// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.network.S2C;

import com.dragonminez.common.stats.*;
import java.util.function.Supplier;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/** A player's whole StatsData; that player's client loads it into its own. */
public class ProgressionSyncS2C {
    private final int id;
    private final CompoundTag data;
    public ProgressionSyncS2C(ServerPlayer p) { id = p.m_19879_(); data = p.getCapability(StatsCapability.INSTANCE).map(StatsData::save).orElse(new CompoundTag()); }
    public ProgressionSyncS2C(FriendlyByteBuf buf) { id = buf.m_130242_(); data = buf.m_130260_(); }
    public void encode(FriendlyByteBuf buf) { buf.m_130130_(id); buf.m_130079_(data); }
    public static void handle(ProgressionSyncS2C msg, Supplier<NetworkEvent.Context> ctx) {
        var me = Minecraft.m_91087_().f_91074_;
        if (me.m_19879_() == msg.id) me.getCapability(StatsCapability.INSTANCE).ifPresent(s -> s.load(msg.data));
        ctx.get().setPacketHandled(true);
    }
}
