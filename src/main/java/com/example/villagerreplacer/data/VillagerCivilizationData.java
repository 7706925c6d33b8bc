/*
 * Typed access to three keys in a villager's persistent data. The job name is read back as a
 * VillagerJob, and the kingdom and king are UUIDs that read as null when their key is absent.
 */
package com.example.villagerreplacer.data;

import java.util.Locale;
import java.util.UUID;

import net.minecraft.world.entity.npc.Villager;

/** A villager's job, kingdom and king, kept in its persistent data. */
public final class VillagerCivilizationData {
    private static final String JOB = "dmz_job";
    private static final String KINGDOM = "dmz_kingdom";
    private static final String KING = "dmz_king";

    private VillagerCivilizationData() {
    }

    public static VillagerJob getJob(Villager villager) {
        try {
            // The stored text is upper-cased before valueOf, so "leader" reads as LEADER. An
            // absent key reads blank, which valueOf rejects, so it falls to NONE below.
            return VillagerJob.valueOf(villager.getPersistentData().m_128461_(JOB).toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException unknown) {
            return VillagerJob.NONE;
        }
    }

    public static UUID kingdom(Villager villager) {
        return villager.getPersistentData().m_128403_(KINGDOM) ? villager.getPersistentData().m_128342_(KINGDOM) : null;
    }

    /**
     * The setters write whatever UUID they are given; nothing in this class removes a kingdom or
     * king once set.
     */
    public static void setKingdom(Villager villager, UUID kingdom) {
        villager.getPersistentData().m_128362_(KINGDOM, kingdom);
    }

    public static UUID king(Villager villager) {
        return villager.getPersistentData().m_128403_(KING) ? villager.getPersistentData().m_128342_(KING) : null;
    }

    public static void setKing(Villager villager, UUID king) {
        villager.getPersistentData().m_128362_(KING, king);
    }
}
