/*
 * Drives three client screens by key press and button click and checks the result on both the
 * server player and the client. drawn renders the open screen into a fresh GuiGraphics and returns
 * the text it recorded. box picks an edit box by its position among the screen's widgets. The
 * group test aims the client's hit result at the client copy of a villager before pressing GROUP.
 */
package com.example.villagerreplacer;

import static com.example.villagerreplacer.client.VillagerReplacerClient.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerreplacer.client.gui.GroupPlayerInviteScreen;
import com.example.villagerreplacer.client.gui.PlayerGroupScreen;
import com.example.villagerreplacer.data.VillagerCharacterData;
import com.example.villagerreplacer.network.NetworkHandler;
import com.example.villagerreplacer.network.SetPlayerGenderPacket;
import host.GameHost;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.Test;

class ScreensTest {
    private final GameHost host = GameHost.start();
    private final Minecraft mc = Minecraft.m_91087_();

    private List<String> drawn() {
        GuiGraphics g = new GuiGraphics();
        mc.f_91080_.m_88315_(g, 0, 0, 0);
        return g.drawn;
    }

    private EditBox box(int i) {
        return (EditBox) mc.f_91080_.m_6702_().stream().filter(w -> w instanceof EditBox).toList().get(i);
    }

    @Test
    void genderFromItsKeyToTheServerAndBack() {
        ServerPlayer p = Play.player(host, host.overworld, "human");
        Play.press(host, GENDER);
        host.click("USE FEMALE");
        assertEquals("female", Play.stats(p).getCharacter().getGender());
        // The server's change is synced back to the client's own stats.
        assertEquals("female", Play.stats(mc.f_91074_).getCharacter().getGender());
        Play.press(host, GENDER);
        // Reopening the screen shows the detected body model.
        assertTrue(drawn().contains("Breast body model detected: female"));
    }

    @Test
    void aNamekianStaysMaleWhateverItSends() {
        ServerPlayer p = Play.player(host, host.overworld, "namekian");
        // Even with female already set on the server, the packet leaves a Namekian male.
        Play.stats(p).getCharacter().setGender("female");
        NetworkHandler.CHANNEL.sendToServer(new SetPlayerGenderPacket("female"));
        assertEquals("male", Play.stats(p).getCharacter().getGender());
    }

    @Test
    void groupFromItsKeyToTheServerAndBack() {
        ServerPlayer p = Play.player(host, host.overworld, "human");
        Villager v = host.villager(host.overworld, 3, 3);
        VillagerCharacterData.recordPlayerParent(v, p);
        // Aims the client's hit result at the client copy of the villager, which the player was
        // just recorded as parent of.
        mc.f_91077_ = new EntityHitResult(mc.f_91073_.m_6815_(v.m_19879_()));
        Play.press(host, GROUP);
        box(0).m_94144_("Red Ribbon");
        box(1).m_94144_("General");
        box(2).m_94144_("ki_blast, dash");
        host.click("GANG");
        // Rank is moved one step up and back again before SAVE.
        host.click("RANK ▶");
        host.click("◀ RANK");
        host.click("SAVE");
        host.click("PROMOTE");
        assertEquals("GANG", mc.f_91074_.getPersistentData().m_128461_("dmz_group_type"));
        Play.press(host, GROUP);
        // The skills list comes back without the space after the comma.
        assertEquals(List.of("Red Ribbon", "General", "ki_blast,dash"), List.of(box(0).m_94155_(), box(1).m_94155_(), box(2).m_94155_()));
        assertTrue(drawn().contains("Rank: 1"));
        assertTrue(Play.shown().contains("Villager is now General"));
        host.click("INVITE PLAYERS");
        assertInstanceOf(GroupPlayerInviteScreen.class, mc.f_91080_);
        box(0).m_94144_("Nobody");
        host.click("INVITE");
        assertTrue(Play.shown().contains("No online player named Nobody"));
        // BACK returns to the group screen.
        host.click("BACK");
        assertInstanceOf(PlayerGroupScreen.class, mc.f_91080_);
    }
}
