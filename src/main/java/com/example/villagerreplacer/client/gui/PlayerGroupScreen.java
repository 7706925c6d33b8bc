/*
 * Edits the player's organization: its name and type, the names of up to 50 rank pages, and
 * trainer skills, with a button that opens a player-invite screen. Each edit goes to the server as
 * a GroupActionPacket holding an action string, a value, a page number and the focused NPC id.
 * Widgets are placed by proportions of a 16:9 panel at most 900 px wide, and rendering repeats the
 * same panel calculation so drawn text lines up with them. Turning a rank page saves the current
 * rank name before rebuilding, and closing returns to the parent screen.
 */
package com.example.villagerreplacer.client.gui;

import com.example.villagerreplacer.data.PlayerGroupData;
import com.example.villagerreplacer.network.GroupActionPacket;
import com.example.villagerreplacer.network.NetworkHandler;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;

public final class PlayerGroupScreen extends Screen {
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("villager_replacer", "textures/gui/group_management.png");
    private final Screen parent;
    /**
     * Entity id of the selected NPC, or a negative value for none. It goes into every packet, and
     * rendering uses it to show the selected villager.
     */
    private final int focusNpc;
    private EditBox name, rank, skills;
    /**
     * Zero-based rank page from 0 to 49, shown to the player as page + 1.
     */
    private int page;
    /**
     * The type changes only on the client until SAVE sends it inside the "create" value.
     */
    private String type = "ALLIANCE";
    public PlayerGroupScreen(Screen parent, int focusNpc) {super(Component.m_237113_("Organization")); this.parent = parent; this.focusNpc = focusNpc;}

    @Override protected void m_7856_() {
        // For example, a 500 x 300 window gives w = 484 and h = min(284, round(272.25)) = 272, so
        // x = 8 and y = 14.
        int w = Math.min(900, this.f_96543_ - 16), h = Math.min(this.f_96544_ - 16, Math.round(w * 9f / 16f));
        int x = (this.f_96543_ - w) / 2, y = (this.f_96544_ - h) / 2;
        LocalPlayer p = Minecraft.m_91087_().f_91074_; List<String> ranks = p == null ? List.of() : PlayerGroupData.ranks(p);
        // A rebuild (rank page, back from invites) keeps the typed name and skills; a new screen reads the stored ones.
        String typedName = name == null ? null : name.m_94155_(), typedSkills = skills == null ? null : skills.m_94155_();
        name = new EditBox(this.f_96547_, x + Math.round(w * .25f), y + 34, Math.round(w * .35f), 18, Component.m_237113_("Group name")); name.m_94144_(typedName != null ? typedName : p == null ? "" : PlayerGroupData.name(p)); m_142416_(name);
        // The rank list is read again on every rebuild; a page beyond the stored ranks shows the
        // placeholder "Rank N", with N = page + 1.
        rank = new EditBox(this.f_96547_, x + Math.round(w * .39f), y + Math.round(h * .41f), Math.round(w * .22f), 18, Component.m_237113_("Rank")); rank.m_94144_(page < ranks.size() ? ranks.get(page) : "Rank " + (page + 1)); m_142416_(rank);
        // Stored skills are joined with commas, which matches the comma-separated format the label
        // asks for.
        skills = new EditBox(this.f_96547_, x + Math.round(w * .68f), y + Math.round(h * .41f), Math.round(w * .25f), 18, Component.m_237113_("skills")); skills.m_94144_(typedSkills != null ? typedSkills : p == null ? "" : String.join(",", PlayerGroupData.training(p))); m_142416_(skills);
        // The invite screen gets this screen as its parent, and on return the rebuild keeps the
        // typed text.
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("INVITE PLAYERS"), ignored -> Minecraft.m_91087_().m_91152_(new GroupPlayerInviteScreen(this))).bounds(x + 18, y + Math.round(h * .76f), 105, 20).build());
        int by = y + h - 27;
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("ALLIANCE"), ignored -> type = "ALLIANCE").bounds(x + 18, by, 75, 19).build());
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("GANG"), ignored -> type = "GANG").bounds(x + 96, by, 55, 19).build());
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("UNIVERSAL"), ignored -> type = "UNIVERSAL_GROUP").bounds(x + 154, by, 80, 19).build());
        // Rank pages wrap around within 50 ranks
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("◀ RANK"), ignored -> {saveRank(); page = (page + 49) % 50; m_232761_();}).bounds(x + 250, by, 64, 19).build());
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("RANK ▶"), ignored -> {saveRank(); page = (page + 1) % 50; m_232761_();}).bounds(x + 318, by, 64, 19).build());
        // Promote sends an empty value with the current rank page; send() adds the focused NPC id.
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("PROMOTE"), ignored -> send("promote", "", page)).bounds(x + 390, by, 70, 19).build());
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("SAVE"), ignored -> save()).bounds(x + w - 130, by, 55, 19).build());
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("BACK"), ignored -> m_7379_()).bounds(x + w - 70, by, 52, 19).build());
    }
    private void saveRank() {send("rank_name", rank.m_94155_(), page);}
    /**
     * The sends go in order: "create" with "name|type", then the current page's rank name, then
     * the skills text; create and training use page 0.
     */
    private void save() {send("create", name.m_94155_() + "|" + type, 0); saveRank(); send("training", skills.m_94155_(), 0);}
    private void send(String action, String value, int page) {NetworkHandler.CHANNEL.sendToServer(new GroupActionPacket(action, value, page, focusNpc));}

    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        NpcGuiTheme.background(g, this.f_96543_, this.f_96544_);
        int w = Math.min(900, this.f_96543_ - 16), h = Math.min(this.f_96544_ - 16, Math.round(w * 9f / 16f)), x = (this.f_96543_ - w) / 2, y = (this.f_96544_ - h) / 2;
        g.m_280411_(TEX, x, y, w, h, 0.0F, 0.0F, 1536, 864, 1536, 864);
        g.m_280137_(this.f_96547_, "ORGANIZATION / ARMY", this.f_96543_ / 2, y + 10, -8654849);
        g.m_280488_(this.f_96547_, "Type: " + type, x + Math.round(w * .25f), y + 58, -1);
        g.m_280488_(this.f_96547_, "RANK " + (page + 1) + " / 50", x + Math.round(w * .43f), y + Math.round(h * .34f), -11174);
        g.m_280488_(this.f_96547_, "Trainer skills (1-5, comma separated)", x + Math.round(w * .68f), y + Math.round(h * .34f), -9048065);
        // The id is looked up in the client level, and the line is drawn only when the entity
        // found there is a villager.
        Villager v = focusNpc >= 0 && this.f_96541_.f_91073_ != null && this.f_96541_.f_91073_.m_6815_(focusNpc) instanceof Villager found ? found : null;
        if (v != null) {g.m_280488_(this.f_96547_, "Selected: " + v.m_7755_().getString(), x + 22, y + Math.round(h * .32f), -1); g.m_280488_(this.f_96547_, "Rank: " + v.getPersistentData().m_128451_("dmz_group_rank"), x + 22, y + Math.round(h * .37f), -4610817);}
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }
    /**
     * Closing goes back to the screen that opened this one instead of leaving the GUI.
     */
    @Override public void m_7379_() {Minecraft.m_91087_().m_91152_(parent);}
    @Override public boolean m_7043_() {return false;}
}
