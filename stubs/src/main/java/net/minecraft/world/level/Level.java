// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public abstract class Level {
    final ResourceKey<Level> dimension;
    final Map<BlockPos, BlockState> blocks = new HashMap<>();
    final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    final Map<BlockPos, BlockEntityTicker> tickers = new HashMap<>();
    final Map<Integer, Entity> entities = new LinkedHashMap<>();
    final WorldBorder border = new WorldBorder();
    int top = 63;
    /** random */ public RandomSource f_46441_ = new RandomSource();
    public long gameTime;

    protected Level(ResourceKey<Level> d) { dimension = d; }
    /** dimension */ public ResourceKey<Level> m_46472_() { return dimension; }
    public ResourceKey<Level> dimension() { return dimension; }
    /** isClientSide */ public boolean m_5776_() { return false; }
    /** getGameTime */ public long m_46467_() { return gameTime; }
    public RandomSource getRandom() { return f_46441_; }
    /** getEntity */ public Entity m_6815_(int id) { return entities.get(id); }
    /** getAllEntities */ public Collection<Entity> m_8583_() { return entities.values(); }
    /** addFreshEntity */ public boolean m_7967_(Entity e) { entities.put(e.m_19879_(), e); return true; }
    /** getBlockState */ public BlockState m_8055_(BlockPos p) { BlockState s = blocks.get(p); return s != null ? s : (p.y() > 63 ? Blocks.AIR : Blocks.STONE).m_49966_(); }
    public BlockState getBlockState(BlockPos p) { return m_8055_(p); }
    /** setBlock */ public boolean m_7731_(BlockPos p, BlockState s, int flags) {
        // The flags argument is ignored: no neighbour updates or client syncing, which Minecraft's
        // setBlock drives by those flags.
        if (m_8055_(p) == s) return false;
        blocks.put(p, s); blockEntities.remove(p); tickers.remove(p); top = Math.max(top, p.y());
        BlockEntity e = s.block() instanceof EntityBlock b ? b.m_142194_(p, s) : null;
        if (e != null) { e.m_142339_(this); blockEntities.put(p, e); tickers.put(p, ((EntityBlock) s.block()).m_142354_(this, s, e.m_58903_())); }
        return true;
    }
    public boolean setBlockAndUpdate(BlockPos p, BlockState s) { return m_7731_(p, s, 3); }
    /** removeBlock */ public boolean m_7471_(BlockPos p, boolean moving) { return m_7731_(p, Blocks.AIR.m_49966_(), 3); }
    /** getBlockEntity */ public BlockEntity m_7702_(BlockPos p) { return blockEntities.get(p); }
    public BlockEntity getBlockEntity(BlockPos p) { return blockEntities.get(p); }
    public FluidState getFluidState(BlockPos p) { return new FluidState(!m_8055_(p).block().liquid); }
    /**
     * Always true in this stub; Minecraft's is false where the chunk is not loaded.
     */
    public boolean hasChunk(int x, int z) { return true; }
    public WorldBorder getWorldBorder() { return border; }
    /**
     * The heightmap type is ignored here; this scans the column down from the top, while Minecraft
     * reads the chunk's heightmap of that type.
     */
    public int getHeight(Heightmap.Types t, int x, int z) {
        for (int y = top; y >= -64; y--) { Block b = m_8055_(new BlockPos(x, y, z)).block(); if (b.solid || b.liquid) return y + 1; }
        return -64;
    }
    /** getHeight */ public int m_6924_(Heightmap.Types t, int x, int z) { return getHeight(t, x, z); }
    public void tick() {
        gameTime++;
        for (Entity e : List.copyOf(entities.values())) if (e.m_6084_()) e.tick();
        for (BlockPos p : List.copyOf(tickers.keySet())) if ((Object) tickers.get(p) instanceof BlockEntityTicker t) t.m_155252_(this, p, m_8055_(p), blockEntities.get(p));
    }
}
