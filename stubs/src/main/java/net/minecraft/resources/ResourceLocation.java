// Stand-in for Minecraft: not the project's code.
package net.minecraft.resources;

public record ResourceLocation(String namespace, String path) {
    public static ResourceLocation fromNamespaceAndPath(String n, String p) { return new ResourceLocation(n, p); }
    /** getPath */ public String m_135815_() { return path; }
    public String toString() { return namespace + ":" + path; }
}
