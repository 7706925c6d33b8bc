// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel(ResourceKey<Level> d) { super(d); }
    public boolean m_5776_() { return true; }
}
