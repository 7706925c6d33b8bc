// Stand-in for Forge: not the project's code.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    /** null when absent */
    V getValue(ResourceLocation key);
    ResourceLocation getKey(V value);
    void register(ResourceLocation key, V value);
}
