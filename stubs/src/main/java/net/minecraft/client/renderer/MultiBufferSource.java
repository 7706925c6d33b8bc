// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.renderer;

public interface MultiBufferSource {}
