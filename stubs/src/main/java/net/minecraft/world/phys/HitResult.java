// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.phys;

public abstract class HitResult {}
