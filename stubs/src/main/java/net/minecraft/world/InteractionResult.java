// Stand-in for Minecraft: not the project's code.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS }
