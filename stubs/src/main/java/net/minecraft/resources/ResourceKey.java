// Stand-in for Minecraft: not the project's code.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
    /** location */ public ResourceLocation m_135782_() { return location; }
}
