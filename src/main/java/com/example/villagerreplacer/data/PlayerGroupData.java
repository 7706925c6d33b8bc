/*
 * Reads and writes one player's group fields as keys in the player's persistent data tag. Names
 * and ranks fall back to blank and "Rank N" when nothing is stored. Training skills are kept as
 * one comma-joined string that is split again on read.
 */
package com.example.villagerreplacer.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

/**
 * A player's group in the player's persistent data: name, type, 50 rank names, trainer skills.
 */
public final class PlayerGroupData {
    public static String name(Player player) {return player.getPersistentData().m_128461_("dmz_group_name");}

    // Always 50 names; a blank one reads "Rank N" (1-based).
    public static List<String> ranks(Player player) {
        CompoundTag names = player.getPersistentData().m_128469_("dmz_group_ranks"); List<String> ranks = new ArrayList<>();
        // Ranks sit under the keys "0" to "49", and an absent key reads blank. For example,
        // nothing stored at "4" gives "Rank 5".
        for (int i = 0; i < 50; i++) {String s = names.m_128461_("" + i); ranks.add(s.isBlank() ? "Rank " + (i + 1) : s);}
        return ranks;
    }

    /**
     * Because the stored string is split on commas, a skill id containing a comma would come back
     * as two entries. A blank string gives an empty list.
     */
    public static List<String> training(Player player) {String s = player.getPersistentData().m_128461_("dmz_group_training"); return s.isBlank() ? List.of() : List.of(s.split(","));}

    public static void setGroup(Player player, String name, String type) {player.getPersistentData().m_128359_("dmz_group_name", name); player.getPersistentData().m_128359_("dmz_group_type", type);}

    /**
     * The rank tag is fetched, changed and put back, so the first rank written also creates the
     * tag. A page outside 0 to 49 is stored but never read by ranks.
     */
    public static void setRank(Player player, int page, String name) {CompoundTag names = player.getPersistentData().m_128469_("dmz_group_ranks"); names.m_128359_("" + page, name); player.getPersistentData().m_128365_("dmz_group_ranks", names);}

    public static void setTraining(Player player, List<String> skills) {player.getPersistentData().m_128359_("dmz_group_training", String.join(",", skills));}
}
