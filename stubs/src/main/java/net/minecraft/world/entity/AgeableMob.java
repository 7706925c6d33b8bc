// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class AgeableMob extends Mob {
    int age;
    protected AgeableMob(EntityType<? extends AgeableMob> t, Level l) { super(t, l); }
    public boolean m_6162_() { return age < 0; }
    /** setBaby */ public void m_6863_(boolean baby) { age = baby ? -24000 : 0; }
    /** setAge */ public void m_146762_(int age) { this.age = age; }
    /**
     * Ages even client-side or dead, unlike Minecraft.
     */
    protected void m_8107_() { super.m_8107_(); age -= Integer.signum(age); }
}
