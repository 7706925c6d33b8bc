// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;

public class PathNavigation {
    final Mob mob;
    Entity target;
    double speed;
    public PathNavigation(Mob mob) { this.mob = mob; }
    /** moveTo */ public boolean m_5624_(Entity e, double speed) { target = e; this.speed = speed; return true; }
    public Entity target() { return target; }
    public void tick() {
        if (target == null) return;
        // Steps straight at the target, 0.5 × speed per tick, with no path finding.
        double s = Math.min(1, 0.5 * speed / Math.sqrt(mob.m_20280_(target)));
        mob.m_6021_(mob.m_20185_() + (target.m_20185_() - mob.m_20185_()) * s, mob.m_20186_() + (target.m_20186_() - mob.m_20186_()) * s, mob.m_20189_() + (target.m_20189_() - mob.m_20189_()) * s);
        if (s == 1) target = null;
    }
}
