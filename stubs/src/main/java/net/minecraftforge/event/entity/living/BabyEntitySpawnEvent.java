// Stand-in for Forge: not the project's code.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.*;

public class BabyEntitySpawnEvent extends net.minecraftforge.eventbus.api.Event {
    private final Mob parentA, parentB;
    /**
     * Final here; Forge's event lets handlers replace the child.
     */
    private final AgeableMob child;
    public BabyEntitySpawnEvent(Mob parentA, Mob parentB, AgeableMob child) { this.parentA = parentA; this.parentB = parentB; this.child = child; }
    public Mob getParentA() { return parentA; }
    public Mob getParentB() { return parentB; }
    public AgeableMob getChild() { return child; }
    @Override public boolean isCancelable() { return true; }
}
