// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    final BlockEntityType<?> type;
    final BlockPos pos;
    /** level */ protected Level f_58857_;
    CompoundTag data;
    /**
     * The state argument is dropped; Minecraft stores it.
     */
    public BlockEntity(BlockEntityType<?> t, BlockPos p, BlockState s) { type = t; pos = p; }
    /** getBlockPos */ public BlockPos m_58899_() { return pos; }
    /** getType */ public BlockEntityType<?> m_58903_() { return type; }
    /** setLevel */ public void m_142339_(Level l) { f_58857_ = l; }
    public CompoundTag getPersistentData() { return data == null ? data = new CompoundTag() : data; }
    /** setChanged */ public void m_6596_() {}
    /**
     * Empty here; Minecraft marks the chunk unsaved.
     */
    public void setChanged() {}
    /** saveAdditional */ protected void m_183515_(CompoundTag t) {}
    /** load */ public void m_142466_(CompoundTag t) { if (t.m_128441_("ForgeData")) data = t.getCompound("ForgeData"); }
    public CompoundTag save() { CompoundTag t = new CompoundTag(); m_183515_(t); if (data != null) t.put("ForgeData", data.m_6426_()); return t; }
}
