// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.item;

import java.util.*;

public class ItemCooldowns {
    final Map<Item, Integer> ends = new HashMap<>();
    int now;
    /** addCooldown */ public void m_41524_(Item i, int ticks) { ends.put(i, now + ticks); }
    public boolean isOnCooldown(Item i) { return ends.getOrDefault(i, 0) > now; }
    public void tick() { now++; }
}
