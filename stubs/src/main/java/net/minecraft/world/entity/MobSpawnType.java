// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity;

public enum MobSpawnType { BREEDING }
