// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.storage;

public record LevelResource(String id) {
    /** DATAPACK_DIR */ public static final LevelResource f_78180_ = new LevelResource("datapacks");
}
