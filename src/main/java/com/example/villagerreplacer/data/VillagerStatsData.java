/*
 * Writes a full set of seventeen combat stats into a villager's persistent data as one new
 * compound. A caller builds a Values with every field filled and passes it to set. There is no way
 * to update a single stat: each call writes all of them.
 */
package com.example.villagerreplacer.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.npc.Villager;

/** A villager's DragonMineZ-style stats, one int per name in a compound under dmz_stats. */
public final class VillagerStatsData {
    /**
     * set writes the whole stats compound under this key in the villager's persistent data.
     */
    private static final String KEY = "dmz_stats";

    private VillagerStatsData() {
    }

    /**
     * set writes each component under a key spelled like the component, so a new component also
     * needs its own line in set, or it is never stored.
     */
    public record Values(int strength, int strikePower, int resistance, int vitality, int kiPower, int energy,
                         int meleeDamage, int kickDamage, int speed, int agility, int stamina, int regeneration,
                         int kiBlastDamage, int flight, int kiWaveDamage, int kiDefense, int defense) {
    }

    /** Replaces every stat of the villager. */
    public static void set(Villager villager, Values v) {
        // A new compound is built on each call rather than reusing the old one, so a stat key left
        // over from an earlier write cannot survive the replacement.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("strength", v.strength());
        tag.m_128405_("strikePower", v.strikePower());
        tag.m_128405_("resistance", v.resistance());
        tag.m_128405_("vitality", v.vitality());
        tag.m_128405_("kiPower", v.kiPower());
        tag.m_128405_("energy", v.energy());
        tag.m_128405_("meleeDamage", v.meleeDamage());
        tag.m_128405_("kickDamage", v.kickDamage());
        tag.m_128405_("speed", v.speed());
        tag.m_128405_("agility", v.agility());
        tag.m_128405_("stamina", v.stamina());
        tag.m_128405_("regeneration", v.regeneration());
        tag.m_128405_("kiBlastDamage", v.kiBlastDamage());
        tag.m_128405_("flight", v.flight());
        tag.m_128405_("kiWaveDamage", v.kiWaveDamage());
        tag.m_128405_("kiDefense", v.kiDefense());
        tag.m_128405_("defense", v.defense());
        villager.getPersistentData().m_128365_(KEY, tag);
    }
}
