package com.example.villagerreplacer.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.Villager;

/** The skills a villager has learned, in a compound under dmz_skills keyed by skill id. */
public final class VillagerTrainingData {
    private static final String KEY = "dmz_skills";

    private VillagerTrainingData() {
    }

    public record Skill(String id, String name, String description, int power, int ki, int cooldown) {
    }

    /** Keyed by id, so learning a skill again replaces it rather than adding a duplicate. */
    public static void addSkill(Villager villager, Skill skill) {
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("name", skill.name());
        entry.m_128359_("description", skill.description());
        entry.m_128405_("power", skill.power());
        entry.m_128405_("ki", skill.ki());
        entry.m_128405_("cooldown", skill.cooldown());
        CompoundTag skills = villager.getPersistentData().m_128469_(KEY);
        skills.m_128365_(skill.id(), entry);
        villager.getPersistentData().m_128365_(KEY, skills);
    }
}
