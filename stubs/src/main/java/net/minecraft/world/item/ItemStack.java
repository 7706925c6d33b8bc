// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.item;

public final class ItemStack {
    /** EMPTY */ public static final ItemStack f_41583_ = new ItemStack(Items.f_41852_, 0);
    final Item item;
    int count;
    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    /** getItem */ public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    /** isEmpty */ public boolean m_41619_() { return item == Items.f_41852_ || count <= 0; }
    /** shrink */ public void m_41774_(int n) { count -= n; }
}
