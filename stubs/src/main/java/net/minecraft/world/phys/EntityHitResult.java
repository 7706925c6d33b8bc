// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.phys;

import net.minecraft.world.entity.Entity;

public class EntityHitResult extends HitResult {
    final Entity entity;
    public EntityHitResult(Entity e) { entity = e; }
    /** getEntity */ public Entity m_82443_() { return entity; }
}
