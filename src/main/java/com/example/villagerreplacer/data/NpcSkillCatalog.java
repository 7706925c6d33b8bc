/*
 * A fixed catalog of four skill entries, each with an id, display name, description, and power, ki
 * and cooldown numbers. all() returns the same list on every call.
 */
package com.example.villagerreplacer.data;

import java.util.List;

/** The DragonMineZ skills an NPC can learn, by DragonMineZ skill id. Cooldowns are in ticks. */
public final class NpcSkillCatalog {
    /**
     * List.of makes the list unmodifiable, so callers of all() cannot change the catalog.
     */
    private static final List<Entry> ALL = List.of(
            new Entry("kicontrol", "Ki Control", "Gathers ki into blasts.", 4, 10, 40),
            new Entry("kimanipulation", "Ki Manipulation", "Shapes ki into waves.", 6, 20, 60),
            new Entry("ki_infusion", "Ki Infusion", "Charges strikes with ki.", 5, 15, 80),
            new Entry("ki_protection", "Ki Protection", "Shields the body with ki.", 0, 25, 200));

    private NpcSkillCatalog() {
    }

    public record Entry(String id, String name, String description, int power, int ki, int cooldown) {
    }

    public static List<Entry> all() {
        return ALL;
    }
}
