// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public abstract class Entity {
    static final AtomicInteger IDS = new AtomicInteger();
    final EntityType<?> type;
    final Level level;
    final Map<Capability<?>, Object> caps = new HashMap<>();
    int id = IDS.incrementAndGet();
    protected UUID uuid = UUID.randomUUID();
    double x, y, z;
    float yRot;
    boolean dead;
    Component name;
    CompoundTag data;
    /** random */ public RandomSource f_19796_ = new RandomSource();
    /** tickCount */ public int f_19797_;

    protected Entity(EntityType<?> t, Level l) { type = t; level = l; }
    /** level */ public Level m_9236_() { return level; }
    public Level level() { return level; }
    /** getId */ public int m_19879_() { return id; }
    public void setId(int id) { this.id = id; }
    /** getUUID */ public UUID m_20148_() { return uuid; }
    public UUID getUUID() { return uuid; }
    /** getRandom */ public RandomSource m_217043_() { return f_19796_; }
    /** getX */ public double m_20185_() { return x; }
    /** getY */ public double m_20186_() { return y; }
    /** getZ */ public double m_20189_() { return z; }
    /** getYRot */ public float m_146908_() { return yRot; }
    /** setYRot */ public void m_146922_(float r) { yRot = r; }
    /** moveTo */ public void m_7678_(double x, double y, double z, float yRot, float xRot) { m_6021_(x, y, z); this.yRot = yRot; }
    /** teleportTo */ public void m_6021_(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    /** blockPosition */ public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public BlockPos blockPosition() { return m_20183_(); }
    /** distanceToSqr */ public double m_20280_(Entity e) { double a = x - e.x, b = y - e.y, c = z - e.z; return a * a + b * b + c * c; }
    /** isAlive */ public boolean m_6084_() { return !dead; }
    /** kill */ public void m_6074_() { dead = true; }
    /** setCustomName */ public void m_6593_(Component c) { name = c; }
    /** getName */ public Component m_7755_() { return name != null ? name : Component.m_237113_(getClass().getSimpleName()); }
    public CompoundTag getPersistentData() { return data == null ? data = new CompoundTag() : data; }
    public <T> LazyOptional<T> getCapability(Capability<T> c) { return caps.containsKey(c) ? LazyOptional.of((T) caps.get(c)) : LazyOptional.empty(); }
    /**
     * Sets a capability directly, where Forge attaches capabilities through
     * AttachCapabilitiesEvent.
     */
    public <T> void attachCapability(Capability<T> c, T value) { caps.put(c, value); }
    public void tick() { f_19797_++; }
    /**
     * Not in Minecraft: builds a client twin from the entity type, sharing id, UUID, name and
     * position. A null type, as players have here, gives null.
     */
    public Entity clientCopy(Level client) {
        if (type == null) return null;
        Entity c = type.m_20615_(client);
        c.id = id; c.uuid = uuid; c.name = name;
        c.m_7678_(x, y, z, yRot, 0);
        return c;
    }
}
