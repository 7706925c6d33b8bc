// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.item;

public class Items {
    /** AIR */ public static final Item f_41852_ = new Item(new Item.Properties());
}
