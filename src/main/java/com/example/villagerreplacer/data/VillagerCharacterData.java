package com.example.villagerreplacer.data;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.RaceCharacterConfig;
import com.dragonminez.common.stats.character.Character;

import java.util.Arrays;
import java.util.Locale;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;

/** A villager's DragonMineZ character, its race and its parents, kept in its persistent data. */
public final class VillagerCharacterData {
    private static final String CHARACTER = "dmz_character";
    private static final String RACE = "dmz_race";
    /** These races have children alone or are made by a player, never with a partner. */
    private static final Set<String> NO_PARTNER = Set.of("namekian", "frostdemon", "bioandroid");

    private VillagerCharacterData() {
    }

    /**
     * The saved character, else one made from dmz_race, else a human. Without a saved character the
     * gender follows the UUID, so it stays the same between calls.
     */
    public static Character get(Villager villager) {
        CompoundTag data = villager.getPersistentData();
        if (data.m_128441_(CHARACTER)) {
            Character character = new Character();
            character.load(data.m_128469_(CHARACTER));
            return character;
        }
        String race = data.m_128461_(RACE);
        return createForRace(race.isBlank() ? "human" : race, (villager.m_20148_().getLeastSignificantBits() & 1) == 0 ? "male" : "female");
    }

    public static void save(Villager villager, Character character) {
        villager.getPersistentData().m_128365_(CHARACTER, character.save());
        villager.getPersistentData().m_128359_(RACE, normalizeRace(character.getRaceName()));
    }

    public static Character createForRace(String race, String gender) {
        Character character = new Character();
        character.setRace(normalizeRace(race));
        character.setGender(gender);
        String skin = "namekian".equals(normalizeRace(race)) ? "#72C96B" : "#F2C6A0";
        character.setBodyColor(skin); character.setBodyColor2(skin); character.setBodyColor3(skin);
        character.setEye1Color("#222629"); character.setEye2Color("#222629"); character.setAuraColor("#FFFFFF");
        return character;
    }

    /** "Frost Demon", "frost_demon" and "frost-demon" all become "frostdemon"; null becomes "". */
    public static String normalizeRace(String race) {
        return race == null ? "" : race.toLowerCase(Locale.ROOT).replaceAll("[\\s_-]", "");
    }

    /**
     * The same race gives that race, a human and a Saiyan (either order) give a Saiyan (the
     * half-Saiyan flag marks it), any other pair or a blank race gives "" (no offspring).
     */
    public static String childRace(String raceA, String raceB) {
        String a = normalizeRace(raceA), b = normalizeRace(raceB);
        if (a.isBlank() || b.isBlank()) return "";
        if (a.equals(b)) return a;
        return a.equals("human") && b.equals("saiyan") || a.equals("saiyan") && b.equals("human") ? "saiyan" : "";
    }

    /** Adults only; a custom race needs its profile enabled with breeding, the no-partner races never breed. */
    public static boolean canBreed(Villager villager) {
        if (villager.m_6162_()) return false;
        String race = normalizeRace(get(villager).getRaceName());
        NpcRaceConfig.Profile profile = NpcRaceConfig.profile(race);
        if (profile != null) return profile.enabled && profile.breedingEnabled;
        return !NO_PARTNER.contains(race);
    }

    public static void recordParents(Villager child, Villager first, Villager second) {
        child.getPersistentData().m_128362_("dmz_parent_a", first.m_20148_());
        if (second != null) child.getPersistentData().m_128362_("dmz_parent_b", second.m_20148_());
    }

    public static void recordPlayerParent(Villager child, ServerPlayer player) {
        child.getPersistentData().m_128362_("dmz_player_parent", player.m_20148_());
    }

    public static void markHalfSaiyan(Villager child, boolean halfSaiyan) {
        child.getPersistentData().m_128379_("dmz_half_saiyan", halfSaiyan);
    }

    /** Brings what a client can send into the screens' ranges: body 0-2, eyes 0-4, nose and mouth 0-1, known head bones, "#RRGGBB". */
    public static void sanitize(Character character) {
        Character defaults = createForRace(character.getRaceName(), character.getGender());
        character.setBodyType(clamp(character.getBodyType(), 2));
        character.setEyesType(clamp(character.getEyesType(), 4));
        character.setNoseType(clamp(character.getNoseType(), 1));
        character.setMouthType(clamp(character.getMouthType(), 1));
        RaceCharacterConfig config = ConfigManager.getRaceCharacter(normalizeRace(character.getRaceName()));
        String head = character.getActiveHeadBone();
        character.setActiveHeadBone(config != null && config.getHeadBones() != null && head != null && Arrays.asList(config.getHeadBones()).contains(head) ? head : "");
        character.setBodyColor(color(character.getBodyColor(), defaults.getBodyColor()));
        character.setBodyColor2(color(character.getBodyColor2(), defaults.getBodyColor2()));
        character.setBodyColor3(color(character.getBodyColor3(), defaults.getBodyColor3()));
        character.setEye1Color(color(character.getEye1Color(), defaults.getEye1Color()));
        character.setEye2Color(color(character.getEye2Color(), defaults.getEye2Color()));
        character.setAuraColor(color(character.getAuraColor(), defaults.getAuraColor()));
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }

    private static String color(String value, String fallback) {
        return value != null && value.matches("#[0-9a-fA-F]{6}") ? value.toUpperCase(Locale.ROOT) : fallback;
    }
}
