// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.config;

public final class ConfigManager {
    /** Only Namekians have head bones (antennae) to choose. */
    public static RaceCharacterConfig getRaceCharacter(String race) {
        return "namekian".equals(race) ? new RaceCharacterConfig("", "antenna_long", "antenna_short") : new RaceCharacterConfig("");
    }
}
