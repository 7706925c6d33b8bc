// Stand-in for Forge: not the project's code.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new Reg<>(true);
    public static final IForgeRegistry<Item> ITEMS = new Reg<>(true);
    /**
     * getKey of an unknown type gives null here; Minecraft's entity type registry defaults to pig.
     */
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new Reg<>(false);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = new Reg<>(false);

    /** getKey of an unknown block or item is minecraft:air. */
    private record Reg<V>(Map<ResourceLocation, V> values, Map<V, ResourceLocation> keys, ResourceLocation air) implements IForgeRegistry<V> {
        Reg(boolean air) { this(new HashMap<>(), new IdentityHashMap<>(), air ? ResourceLocation.fromNamespaceAndPath("minecraft", "air") : null); }
        public V getValue(ResourceLocation key) { return values.get(key); }
        public ResourceLocation getKey(V value) { return keys.getOrDefault(value, air); }
        public void register(ResourceLocation key, V value) { if (values.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate " + key); keys.put(value, key); }
    }
}
