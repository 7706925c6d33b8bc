// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level;

public interface ServerLevelAccessor {}
