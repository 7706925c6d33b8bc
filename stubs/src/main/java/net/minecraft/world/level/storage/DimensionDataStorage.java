// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.storage;

import java.util.*;
import java.util.function.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    final Map<String, SavedData> loaded = new HashMap<>();
    /**
     * Saved data lives only in memory here, not in files as in Minecraft.
     */
    public final Map<String, CompoundTag> saved = new HashMap<>();
    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> load, Supplier<T> create, String key) {
        return (T) loaded.computeIfAbsent(key, k -> saved.containsKey(k) ? load.apply(saved.get(k).m_6426_()) : create.get());
    }
    public void save() { loaded.forEach((k, d) -> { if (d.isDirty()) { saved.put(k, d.m_7176_(new CompoundTag()).m_6426_()); d.setDirty(false); } }); }
    public void reload() { loaded.clear(); }
}
