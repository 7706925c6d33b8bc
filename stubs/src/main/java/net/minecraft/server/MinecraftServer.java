// Stand-in for Minecraft: not the project's code.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.LevelResource;

public class MinecraftServer {
    final Path worldDir;
    final List<ServerLevel> levels = new ArrayList<>();
    final PlayerList players = new PlayerList();
    final ServerAdvancementManager advancements = new ServerAdvancementManager();
    public MinecraftServer(Path worldDir) { this.worldDir = worldDir; }
    public ServerLevel createLevel(ResourceLocation d) { ServerLevel l = new ServerLevel(this, new ResourceKey<>(d)); levels.add(l); return l; }
    /** getAllLevels */ public Iterable<ServerLevel> m_129785_() { return levels; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    /** getPlayerList */ public PlayerList m_6846_() { return players; }
    /** getWorldPath */ public Path m_129843_(LevelResource r) { return worldDir.resolve(r.id()); }
    public void tick() { levels.forEach(ServerLevel::tick); }
    /**
     * Not in Minecraft: builds the client level and local player in the same process, where
     * Minecraft does this through login packets.
     */
    public ServerPlayer join(String name, ServerLevel l) {
        ServerPlayer p = new ServerPlayer(this, l, new GameProfile(UUID.randomUUID(), name));
        p.m_7678_(0.5, l.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, 0, 0), 0.5, 0, 0);
        players.m_11314_().add(p);
        l.m_7967_(p);
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91073_ = new ClientLevel(l.m_46472_());
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, p.m_36316_());
        mc.f_91074_.setId(p.m_19879_());
        mc.f_91074_.m_7678_(p.m_20185_(), p.m_20186_(), p.m_20189_(), 0, 0);
        mc.f_91073_.m_7967_(mc.f_91074_);
        mc.server = this; mc.f_91080_ = null;
        l.m_8583_().forEach(l::copyToClient);
        return p;
    }
}
