// Stand-in for Minecraft: not the project's code.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {}
