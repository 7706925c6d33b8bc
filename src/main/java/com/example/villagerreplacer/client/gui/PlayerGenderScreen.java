/*
 * Lets the player pick a male or female setting for their character and sends it to the server.
 * Race and gender are read once from the stats capability when the widgets are built. A race
 * containing "namek" is fixed to male; any other race gets its rule from NpcRaceConfig, and that
 * rule switches the two buttons on or off. save() applies the same rules to the value it sends,
 * and rendering explains which case was detected.
 */
package com.example.villagerreplacer.client.gui;

import com.dragonminez.common.stats.StatsCapability;
import com.example.villagerreplacer.data.NpcRaceConfig;
import com.example.villagerreplacer.network.NetworkHandler;
import com.example.villagerreplacer.network.SetPlayerGenderPacket;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class PlayerGenderScreen extends Screen {
    private String race = "";
    private boolean namekian;
    private String detected = "male";
    /**
     * "both" lets the pressed button decide; any other rule value is sent in place of the player's
     * choice.
     */
    private String customRule = "both";
    public PlayerGenderScreen() {
        super(Component.m_237113_("Player Gender"));
    }

    @Override
    protected void m_7856_() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ != null) {
            minecraft.f_91074_.getCapability(StatsCapability.INSTANCE).ifPresent(stats -> {
                com.dragonminez.common.stats.character.Character character = stats.getCharacter();
                // A missing character leaves the defaults: race "", detected male, and the rule
                // looked up for "".
                if (character == null) {return;}
                race = character.getRaceName() == null ? "" : character.getRaceName();
                // The match is a case-insensitive substring check, so any race name containing
                // "namek" counts.
                namekian = race.toLowerCase(Locale.ROOT).contains("namek");
                detected = "female".equalsIgnoreCase(character.getGender()) ? "female" : "male";
            });
        }
        if (namekian) {detected = "male";}
        // Namekians keep the "both" rule, but the line above already fixed them to male and the
        // female button is disabled for them.
        if (!namekian) {customRule = NpcRaceConfig.playerGenderRule(race);}
        int x = this.f_96543_ / 2 - 105;
        int y = this.f_96544_ / 2 + 25;
        NpcGuiTheme.ThemedButton male = this.m_142416_(NpcGuiTheme.builder(Component.m_237113_("USE MALE"), ignored -> save("male")).bounds(x, y, 100, 20).build());
        // The male button is off only when the rule is "female"; the female button is off for
        // namekians and when the rule is "male".
        male.f_93623_ = !"female".equals(customRule);
        NpcGuiTheme.ThemedButton female = this.m_142416_(NpcGuiTheme.builder(Component.m_237113_("USE FEMALE"), ignored -> save("female")).bounds(x + 110, y, 100, 20).build());
        female.f_93623_ = !namekian && !"male".equals(customRule);
        this.m_142416_(NpcGuiTheme.builder(Component.m_237113_("CANCEL"), ignored -> m_7379_()).bounds(this.f_96543_ / 2 - 50, y + 27, 100, 20).build());
    }

    private void save(String choice) {
        // For example, with rule "female" either button sends "female", with rule "both" the
        // pressed button is sent, and namekians always send "male".
        NetworkHandler.CHANNEL.sendToServer(new SetPlayerGenderPacket(namekian ? "male" : (customRule.equals("both") ? choice : customRule)));
        m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        NpcGuiTheme.background(graphics, this.f_96543_, this.f_96544_);
        int x = this.f_96543_ / 2 - 170, y = this.f_96544_ / 2 - 72;
        NpcGuiTheme.section(graphics, x, y, 340, 145, -7536660);
        graphics.m_280137_(this.f_96547_, "PLAYER GENDER", this.f_96543_ / 2, y + 13, -1507329);
        // The message is chosen in priority order: namekian first, then the male-only rule, then
        // the female-only rule, then the detected gender.
        String model = namekian ? "Namekian detected: male only" : "male".equals(customRule) ? "Custom-race config: male only" : "female".equals(customRule) ? "Custom-race config: female only" : "female".equals(detected) ? "Breast body model detected: female" : "No breast body model detected: male";
        graphics.m_280137_(this.f_96547_, model, this.f_96543_ / 2, y + 39, -1);
        // A blank race means the capability had no character data when the widgets were built; the
        // message remains until the screen is built again.
        graphics.m_280137_(this.f_96547_, race.isBlank() ? "Waiting for DragonMineZ character data" : "Race: " + race, this.f_96543_ / 2, y + 56, -5318190);
        graphics.m_280137_(this.f_96547_, "Choose the setting you want to use.", this.f_96543_ / 2, y + 75, -5318190);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
