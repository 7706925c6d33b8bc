/*
 * A small screen with a player-name box and two buttons. INVITE sends an "invite"
 * GroupActionPacket with the trimmed name to the server, and BACK returns to the screen this one
 * was opened from. Rendering draws the themed backdrop and panel before the widgets.
 */
package com.example.villagerreplacer.client.gui;

import com.example.villagerreplacer.network.GroupActionPacket;
import com.example.villagerreplacer.network.NetworkHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class GroupPlayerInviteScreen extends Screen {
    private final Screen parent;
    private EditBox name;
    public GroupPlayerInviteScreen(Screen parent) {super(Component.m_237113_("Invite Players")); this.parent = parent;}

    @Override protected void m_7856_() {
        int x = this.f_96543_ / 2 - 100, y = this.f_96544_ / 2 - 10;
        // Input is capped at 16 characters, the length limit of a Minecraft player name.
        name = new EditBox(this.f_96547_, x, y, 200, 20, Component.m_237113_("Player name")); name.m_94199_(16); m_142416_(name);
        // A blank name sends nothing. The box is cleared after every press, so the next invite
        // starts empty.
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("INVITE"), ignored -> {if (!name.m_94155_().isBlank()) NetworkHandler.CHANNEL.sendToServer(new GroupActionPacket("invite", name.m_94155_().trim(), 0, -1)); name.m_94144_("");}).bounds(x, y + 28, 95, 20).build());
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("BACK"), ignored -> m_7379_()).bounds(x + 105, y + 28, 95, 20).build());
    }

    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        NpcGuiTheme.background(g, this.f_96543_, this.f_96544_);
        NpcGuiTheme.section(g, this.f_96543_ / 2 - 120, this.f_96544_ / 2 - 50, 240, 100, -7536660);
        g.m_280137_(this.f_96547_, "INVITE A PLAYER", this.f_96543_ / 2, this.f_96544_ / 2 - 38, -1507329);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
    /**
     * Closing returns to parent instead of leaving no screen; BACK goes through this same path.
     */
    @Override public void m_7379_() {Minecraft.m_91087_().m_91152_(parent);}
    @Override public boolean m_7043_() {return false;}
}
