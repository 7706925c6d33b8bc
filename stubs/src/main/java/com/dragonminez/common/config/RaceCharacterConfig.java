// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.config;

public class RaceCharacterConfig {
    private final String[] headBones;
    public RaceCharacterConfig(String... headBones) { this.headBones = headBones; }
    public String[] getHeadBones() { return headBones; }
}
