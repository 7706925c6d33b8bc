// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.*;

public abstract class Mob extends LivingEntity {
    final PathNavigation navigation = new PathNavigation(this);
    protected Mob(EntityType<? extends Mob> t, Level l) { super(t, l); }
    /** getNavigation */ public PathNavigation m_21573_() { return navigation; }
    /** finalizeSpawn */ public SpawnGroupData m_6518_(ServerLevelAccessor l, DifficultyInstance d, MobSpawnType r, SpawnGroupData g, CompoundTag t) { return g; }
    /**
     * Only moves along the navigation, where Minecraft ticks navigation in its server AI step.
     */
    protected void m_8107_() { navigation.tick(); }
}
