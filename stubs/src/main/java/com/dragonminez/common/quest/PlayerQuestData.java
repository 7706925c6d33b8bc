// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.quest;

import net.minecraft.nbt.CompoundTag;

public class PlayerQuestData {
    private CompoundTag done = new CompoundTag();
    public java.util.Set<String> getCompletedQuestIds() { return java.util.Set.copyOf(done.m_128431_()); }
    public boolean isQuestCompleted(String id) { return id != null && done.m_128441_(id); }
    public static String sagaQuestKey(String sagaId, int questId) { return sagaId + ":" + questId; }
    /** Host side. */
    public void complete(String id) { done.m_128379_(id, true); }
    public CompoundTag save() { return done.m_6426_(); }
    public void load(CompoundTag tag) { done = tag.m_6426_(); }
}
