// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    public Villager(EntityType<? extends Villager> t, Level l) { super(t, l); }
}
