// Stand-in for Forge: not the project's code.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {}
