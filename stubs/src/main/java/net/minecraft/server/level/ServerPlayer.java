// Stand-in for Minecraft: not the project's code.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.*;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** server */ public final MinecraftServer f_8924_, server;
    final PlayerAdvancements advancements = new PlayerAdvancements();
    public ServerPlayer(MinecraftServer s, ServerLevel l, GameProfile p) { super(l, p); f_8924_ = server = s; }
    /** serverLevel */ public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }
    public ServerLevel serverLevel() { return (ServerLevel) m_9236_(); }
    public PlayerAdvancements getAdvancements() { return advancements; }
    /**
     * Hands the message straight to the matching local player, where Minecraft sends it in a
     * packet.
     */
    public void m_5661_(Component c, boolean actionBar) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.server == server && mc.f_91074_.m_20148_().equals(m_20148_())) mc.f_91074_.m_5661_(c, actionBar);
    }
}
