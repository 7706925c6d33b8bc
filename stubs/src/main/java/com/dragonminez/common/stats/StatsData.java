// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.stats;

import com.dragonminez.common.quest.PlayerQuestData;
import com.dragonminez.common.stats.character.*;
import com.dragonminez.common.stats.character.Character;
import net.minecraft.nbt.CompoundTag;

/** New: a male human, 10 in each stat, 0 TP, no skills. */
public class StatsData {
    private final Character character = new Character();
    private final Stats stats = new Stats();
    private final Resources resources = new Resources();
    private final Skills skills = new Skills();
    private final PlayerQuestData quests = new PlayerQuestData();
    public Character getCharacter() { return character; }
    public Stats getStats() { return stats; }
    public Resources getResources() { return resources; }
    public Skills getSkills() { return skills; }
    public PlayerQuestData getPlayerQuestData() { return quests; }
    public CompoundTag save() {
        CompoundTag t = new CompoundTag();
        t.m_128365_("Character", character.save()); t.m_128365_("Stats", stats.save()); t.m_128365_("Skills", skills.t.m_6426_()); t.m_128365_("Quests", quests.save()); t.m_128350_("TP", resources.tp);
        return t;
    }
    public void load(CompoundTag t) {
        character.load(t.m_128469_("Character")); stats.load(t.m_128469_("Stats")); skills.t = t.m_128469_("Skills").m_6426_(); quests.load(t.m_128469_("Quests")); resources.tp = t.m_128457_("TP");
    }

    public static class Resources {
        private float tp;
        public float getTrainingPoints() { return tp; }
        public void setTrainingPoints(float tp) { this.tp = tp; }
        public void removeTrainingPoints(float amount) { tp = Math.max(0, tp - amount); }
    }

    public static class Skills {
        private CompoundTag t = new CompoundTag();
        public boolean hasSkill(String id) { return t.m_128441_(id); }
        /** Host side. */
        public void learn(String... ids) { for (String id : ids) t.m_128405_(id, 1); }
    }
}
