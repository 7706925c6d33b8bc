// Stand-in for Minecraft: not the project's code.
package net.minecraft.nbt;

public interface Tag {
    /** copy */ Tag m_6426_();
}
