// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class LivingEntity extends Entity {
    /** yBodyRot */ public float f_20883_;
    /** yHeadRot */ public float f_20885_;
    /** swinging */ public boolean f_20911_;
    /**
     * A public field, where Minecraft keeps hand items in equipment slots.
     */
    public ItemStack mainHand = ItemStack.f_41583_;
    protected LivingEntity(EntityType<? extends LivingEntity> t, Level l) { super(t, l); }
    /** isBaby */ public boolean m_6162_() { return false; }
    /** swing */ public void m_21011_(InteractionHand h, boolean sendToClients) { f_20911_ = true; }
    /** getItemInHand */ public ItemStack m_21120_(InteractionHand h) { return h == InteractionHand.MAIN_HAND ? mainHand : ItemStack.f_41583_; }
    /** getMainHandItem */ public ItemStack m_21205_() { return mainHand; }
    public void tick() { super.tick(); if (!MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) m_8107_(); }
    /** aiStep */ protected void m_8107_() {}
}
