// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Only the string methods act, appending to drawn; other draw calls do nothing, unlike
 * Minecraft's.
 */
public class GuiGraphics {
    final PoseStack pose = new PoseStack();
    public final java.util.List<String> drawn = new java.util.ArrayList<>();
    /** pose */ public PoseStack m_280168_() { return pose; }
    /** blit */ public void m_280411_(ResourceLocation t, int x, int y, int w, int h, float u, float v, int uw, int vh, int tw, int th) {}
    /** drawCenteredString */ public void m_280137_(Font f, String s, int x, int y, int c) { drawn.add(s); }
    /** drawString */ public void m_280488_(Font f, String s, int x, int y, int c) { drawn.add(s); }
    /** fill */ public void m_280509_(int x1, int y1, int x2, int y2, int c) {}
    /** renderOutline */ public void m_280637_(int x, int y, int w, int h, int c) {}
    /** renderItem */ public void m_280480_(ItemStack s, int x, int y) {}
    /** setColor */ public void m_280246_(float r, float g, float b, float a) {}
}
