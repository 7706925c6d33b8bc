// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory) {
    /** VILLAGER */ public static final EntityType<Villager> f_20492_ = new EntityType<>(Villager::new);
    /** create */ public T m_20615_(Level l) { return factory.apply(this, l); }

    /**
     * Keeps only the factory and drops the category and id.
     */
    public record Builder<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory) {
        /** of */ public static <T extends Entity> Builder<T> m_20704_(BiFunction<EntityType<T>, Level, T> f, MobCategory c) { return new Builder<>(f); }
        /** build */ public EntityType<T> m_20712_(String id) { return new EntityType<>(factory); }
    }
}
