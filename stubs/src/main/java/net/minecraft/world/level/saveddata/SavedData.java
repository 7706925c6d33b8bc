// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {
    boolean dirty;
    /** save */ public abstract CompoundTag m_7176_(CompoundTag t);
    /** setDirty */ public void m_77762_() { dirty = true; }
    public void setDirty(boolean d) { dirty = d; }
    public boolean isDirty() { return dirty; }
}
