// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.gui;

public class Font {}
