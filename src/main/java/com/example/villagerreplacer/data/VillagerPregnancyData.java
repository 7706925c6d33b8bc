package com.example.villagerreplacer.data;

import com.dragonminez.common.stats.character.Character;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;

/** A villager's pregnancy and breeding cooldown, kept in its persistent data. */
public final class VillagerPregnancyData {
    private static final String FATHER = "dmz_pregnant_father";
    private static final String TICKS = "dmz_pregnancy_ticks";
    private static final String COOLDOWN = "dmz_breed_cooldown";
    /** One Minecraft day to term, half a day of cooldown after a birth. */
    private static final int TERM_TICKS = 24000;
    private static final int COOLDOWN_TICKS = 12000;

    private VillagerPregnancyData() {
    }

    public static boolean isPregnant(Villager villager) {
        return villager.getPersistentData().m_128403_(FATHER);
    }

    public static UUID father(Villager villager) {
        return isPregnant(villager) ? villager.getPersistentData().m_128342_(FATHER) : null;
    }

    public static void cancel(Villager villager) {
        villager.getPersistentData().m_128473_(FATHER);
        villager.getPersistentData().m_128473_(TICKS);
    }

    public static void finish(Villager villager) {
        cancel(villager);
        villager.getPersistentData().m_128405_(COOLDOWN, COOLDOWN_TICKS);
    }

    public static void tickCooldown(Villager villager) {
        int left = villager.getPersistentData().m_128451_(COOLDOWN);
        if (left > 0) villager.getPersistentData().m_128405_(COOLDOWN, left - 1);
    }

    /** True from term on; the birth (finish or cancel) ends the pregnancy on that tick. */
    public static boolean tickPregnancy(Villager villager) {
        if (!isPregnant(villager)) return false;
        int ticks = villager.getPersistentData().m_128451_(TICKS) + 1;
        villager.getPersistentData().m_128405_(TICKS, ticks);
        return ticks >= TERM_TICKS;
    }

    /**
     * Once every 100 ticks (offset by id): an adult female that can breed, isn't pregnant and is off
     * cooldown conceives with the first male within 8 blocks that can breed and gives a child race.
     */
    public static void tryConceive(ServerLevel level, Villager mother) {
        CompoundTag data = mother.getPersistentData();
        if ((mother.f_19797_ + mother.m_19879_()) % 100 != 0 || isPregnant(mother) || data.m_128451_(COOLDOWN) > 0) return;
        Character her = VillagerCharacterData.get(mother);
        if (!"female".equals(her.getGender()) || !VillagerCharacterData.canBreed(mother)) return;
        for (Entity entity : level.m_8583_()) {
            if (!(entity instanceof Villager father) || father == mother || !father.m_6084_() || mother.m_20280_(father) > 64.0D) continue;
            Character his = VillagerCharacterData.get(father);
            if ("male".equals(his.getGender()) && VillagerCharacterData.canBreed(father)
                    && !VillagerCharacterData.childRace(her.getRaceName(), his.getRaceName()).isBlank()) {
                data.m_128362_(FATHER, father.m_20148_());
                data.m_128405_(TICKS, 0);
                return;
            }
        }
    }
}
