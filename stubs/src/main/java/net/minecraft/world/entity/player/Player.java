// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    final GameProfile profile;
    final ItemCooldowns cooldowns = new ItemCooldowns();
    /**
     * Passes a null entity type, unlike Minecraft's player type.
     */
    protected Player(Level l, GameProfile p) { super(null, l); profile = p; uuid = p.getId(); }
    /** getGameProfile */ public GameProfile m_36316_() { return profile; }
    public GameProfile getGameProfile() { return profile; }
    /** getCooldowns */ public ItemCooldowns m_36335_() { return cooldowns; }
    /** displayClientMessage */ public void m_5661_(Component c, boolean actionBar) {}
    public void displayClientMessage(Component c, boolean actionBar) { m_5661_(c, actionBar); }
    public Component m_7755_() { return Component.m_237113_(profile.getName()); }
    public void tick() { super.tick(); cooldowns.tick(); }
}
