package com.example.villagerreplacer.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Custom races from config/villager_replacer-races.json, which players write, e.g. {"lizardfolk":
 * {"breedingEnabled": true, "breedingMode": "egg", "playerGender": "both"}}. No file, no custom
 * races. The file is read again when it or the config folder changes.
 */
public final class NpcRaceConfig {
    private static Path loadedFrom;
    private static long loadedAt;
    private static Map<String, Profile> races = Map.of();

    private NpcRaceConfig() {
    }

    public static final class Profile {
        public boolean enabled = true;
        public boolean breedingEnabled;
        public String breedingMode = "gender";
        public String playerGender = "both";

        /** egg, magical or gender; anything else is gender. */
        public String breedingMode() {
            String mode = breedingMode == null ? "" : breedingMode.toLowerCase(Locale.ROOT);
            return mode.equals("egg") || mode.equals("magical") ? mode : "gender";
        }
    }

    public static Profile profile(String race) {
        return races().get(VillagerCharacterData.normalizeRace(race));
    }

    /** "male" or "female" when an enabled profile says so, else "both". */
    public static String playerGenderRule(String race) {
        Profile profile = profile(race);
        String rule = profile == null || !profile.enabled || profile.playerGender == null ? "" : profile.playerGender.toLowerCase(Locale.ROOT);
        return rule.equals("male") || rule.equals("female") ? rule : "both";
    }

    private static synchronized Map<String, Profile> races() {
        Path file = FMLPaths.CONFIGDIR.get().resolve("villager_replacer-races.json");
        long modified;
        try {
            modified = Files.getLastModifiedTime(file).toMillis();
        } catch (IOException absent) {
            modified = -1L;
        }
        if (file.equals(loadedFrom) && modified == loadedAt) return races;
        Map<String, Profile> read = new HashMap<>();
        if (modified != -1L) {
            try (Reader reader = Files.newBufferedReader(file)) {
                Map<String, Profile> parsed = new Gson().fromJson(reader, new TypeToken<Map<String, Profile>>() { }.getType());
                if (parsed != null) parsed.forEach((name, profile) -> { if (profile != null) read.put(VillagerCharacterData.normalizeRace(name), profile); });
            } catch (IOException | JsonParseException unreadable) {
                // A broken file counts as no custom races until it is fixed.
            }
        }
        loadedFrom = file;
        loadedAt = modified;
        races = read;
        return races;
    }
}
