// Stand-in for Minecraft: not the project's code.
package net.minecraft.server.level;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    final MinecraftServer server;
    final Map<UUID, Entity> byUuid = new HashMap<>();
    final DimensionDataStorage storage = new DimensionDataStorage();
    public ServerLevel(MinecraftServer s, ResourceKey<Level> d) { super(d); server = s; }
    /** getServer */ public MinecraftServer m_7654_() { return server; }
    /** getEntity: a killed entity has left the level */ public Entity m_8791_(UUID id) { Entity e = byUuid.get(id); return e != null && e.m_6084_() ? e : null; }
    /** players */ public List<ServerPlayer> m_6907_() { return m_8583_().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }
    /**
     * Also mirrors the entity into the client level at once, where Minecraft sends it to clients
     * in packets.
     */
    public boolean m_7967_(Entity e) { super.m_7967_(e); byUuid.put(e.m_20148_(), e); copyToClient(e); return true; }
    public void copyToClient(Entity e) {
        Minecraft mc = Minecraft.m_91087_();
        Entity c = mc.server == server && mc.f_91073_.m_46472_().equals(m_46472_()) ? e.clientCopy(mc.f_91073_) : null;
        if (c != null) mc.f_91073_.m_7967_(c);
    }
    public DimensionDataStorage getDataStorage() { return storage; }
    /** getCurrentDifficultyAt */ public DifficultyInstance m_6436_(BlockPos p) { return new DifficultyInstance(); }
}
