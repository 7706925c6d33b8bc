// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.stats;

public final class StatsCapability {
    public static final net.minecraftforge.common.capabilities.Capability<StatsData> INSTANCE = new net.minecraftforge.common.capabilities.Capability<>();
}
