// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    /**
     * Ignores the properties, so stack size settings have no effect.
     */
    public Item(Properties p) {}
    /** use */ public InteractionResultHolder<ItemStack> m_7203_(Level l, Player p, InteractionHand h) { return InteractionResultHolder.m_19098_(p.m_21120_(h)); }
    public static class Properties { /** stacksTo */ public Properties m_41487_(int n) { return this; } }
}
