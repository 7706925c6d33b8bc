/*
 * Collects appearance choices for a namekian child character and sends them to the server as an
 * offspring-creation packet, then closes. When the widgets are built, the cycle buttons and colour
 * boxes start from a default male namekian character, and the head choices come from the race's
 * configured head bones. Each cycle button changes an int field and then calls refresh() to
 * rewrite every label. If the player's race contains "bioandroid", a child-count box is added; if
 * the player's race profile enables breeding, three buttons set offspringMode. createEgg() reads
 * all fields and boxes into a fresh character, sanitizes it and sends it.
 */
package com.example.villagerreplacer.client.gui;

import com.dragonminez.common.config.ConfigManager;
import com.dragonminez.common.config.RaceCharacterConfig;
import com.dragonminez.common.stats.StatsCapability;
import com.example.villagerreplacer.data.NpcRaceConfig;
import com.example.villagerreplacer.data.VillagerCharacterData;
import com.example.villagerreplacer.network.CreateNamekianEggPacket;
import com.example.villagerreplacer.network.NetworkHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class NamekianEggScreen extends Screen {
    /**
     * Starts with one empty entry so that headIndex 0 is always valid; pretty() shows it as
     * "Default" when the config gives no head bones.
     */
    private String[] heads = new String[] { "" };
    private EditBox name;
    private EditBox bodyColor;
    private EditBox bodyColor2;
    private EditBox bodyColor3;
    private EditBox eyeColor;
    private Button bodyButton;
    private Button eyesButton;
    private Button noseButton;
    private Button mouthButton;
    private Button headButton;
    /**
     * Stays null unless the player's race is bioandroid, and createEgg() then sends a count of 1.
     */
    private EditBox amount;

    private int bodyType;
    private int eyes;
    private int nose;
    private int mouth;
    /**
     * Index into heads that wraps modulo heads.length, so cycling keeps it in range for the
     * current array.
     */
    private int headIndex;
    /**
     * Sent unchanged in the packet: "egg" by default, switched to "gender" for breeding-enabled
     * races, and then set by the EGG, GENDER and MAGICAL buttons.
     */
    private String offspringMode = "egg";

    public NamekianEggScreen() {
        super(Component.m_237113_("Race Offspring"));
    }

    @Override
    protected void m_7856_() {
        // This default character supplies both the starting cycle values and the starting text of
        // the four colour boxes.
        com.dragonminez.common.stats.character.Character defaults = VillagerCharacterData.createForRace("namekian", "male");
        bodyType = defaults.getBodyType();
        eyes = defaults.getEyesType();
        nose = defaults.getNoseType();
        mouth = defaults.getMouthType();
        RaceCharacterConfig config = ConfigManager.getRaceCharacter("namekian");
        // The heads array is replaced only when the config has at least one head bone.
        if (config != null && config.getHeadBones() != null && config.getHeadBones().length > 0) {heads = config.getHeadBones();}

        // The left column starts 180 px left of centre, and its top is never above 38, so it stays
        // below the title text. For example, a height of 200 gives 100 - 105 = -5, which is raised
        // to 38.
        int x = this.f_96543_ / 2 - 180;
        int y = Math.max(38, this.f_96544_ / 2 - 105);
        name = box(x, y, 170, "Child name", "Namekian Child");
        // Each cycle wraps: body 0-2, eyes 0-4, nose and mouth 0-1. For example, eyes at 4 go to
        // (4 + 1) % 5 = 0.
        bodyButton = button(x, y + 26, "Body: " + bodyType, ignored -> { bodyType = (bodyType + 1) % 3; refresh(); });
        eyesButton = button(x, y + 50, "Eyes: " + eyes, ignored -> { eyes = (eyes + 1) % 5; refresh(); });
        noseButton = button(x, y + 74, "Nose: " + nose, ignored -> { nose = (nose + 1) % 2; refresh(); });
        mouthButton = button(x, y + 98, "Mouth: " + mouth, ignored -> { mouth = (mouth + 1) % 2; refresh(); });
        headButton = button(x, y + 122, "Head detail: " + pretty(heads[headIndex]), ignored -> { headIndex = (headIndex + 1) % heads.length; refresh(); });
        int rx = this.f_96543_ / 2 + 10;
        bodyColor = colorBox(rx, y, "Main green", defaults.getBodyColor());
        bodyColor2 = colorBox(rx, y + 26, "Secondary", defaults.getBodyColor2());
        bodyColor3 = colorBox(rx, y + 52, "Accent", defaults.getBodyColor3());
        eyeColor = colorBox(rx, y + 78, "Eyes", defaults.getEye1Color());

        // Races whose config enables breeding get the extra offspring-mode choices
        boolean customRace = this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.getCapability(StatsCapability.INSTANCE).map(stats -> NpcRaceConfig.profile(VillagerCharacterData.normalizeRace(stats.getCharacter().getRaceName()))).map(profile -> profile.breedingEnabled).orElse(false);
        // currentRace() returns "" when there is no client or player, so in that case no
        // child-count box is added.
        boolean bioAndroid = currentRace().contains("bioandroid");
        if (bioAndroid) {
            name.m_94144_("Cell Junior");
            amount = box(rx, y + 108, 170, "Number of children (1-10)", "1");
            // The filter allows typing an empty box or one to two digits, so 0 or 99 can be typed;
            // createEgg() clamps the value to 1-10.
            amount.m_94153_(value -> value.isEmpty() || value.matches("[0-9]{1,2}"));
        }
        if (customRace) {
            offspringMode = "gender";
            this.m_142416_(NpcGuiTheme.builder(Component.m_237113_("EGG"), ignored -> offspringMode = "egg").bounds(this.f_96543_ / 2 - 180, y + 164, 110, 20).build());
            this.m_142416_(NpcGuiTheme.builder(Component.m_237113_("GENDER"), ignored -> offspringMode = "gender").bounds(this.f_96543_ / 2 - 55, y + 164, 110, 20).build());
            this.m_142416_(NpcGuiTheme.builder(Component.m_237113_("MAGICAL"), ignored -> offspringMode = "magical").bounds(this.f_96543_ / 2 + 70, y + 164, 110, 20).build());
        }
        // The create and cancel row moves down 26 px when the offspring-mode row takes y + 164.
        int actionY = customRace ? y + 190 : y + 164;
        this.m_142416_(NpcGuiTheme.builder(Component.m_237113_("CREATE OFFSPRING"), ignored -> createEgg()).bounds(this.f_96543_ / 2 - 125, actionY, 120, 20).build());
        this.m_142416_(NpcGuiTheme.builder(Component.m_237113_("CANCEL"), ignored -> m_7379_()).bounds(this.f_96543_ / 2 + 5, actionY, 120, 20).build());
    }

    private EditBox box(int x, int y, int width, String hint, String value) {
        EditBox result = new EditBox(this.f_96547_, x, y, width, 20, Component.m_237113_(hint));
        result.m_94199_(32);
        result.m_94144_(value);
        return this.m_142416_(result);
    }

    private EditBox colorBox(int x, int y, String hint, String value) {
        EditBox result = box(x, y, 170, hint, value);
        // The filter accepts partial hex while typing (an optional # and up to six digits);
        // color() validates the finished value when the offspring is created.
        result.m_94153_(text -> text.matches("#?[0-9a-fA-F]{0,6}"));
        return result;
    }

    private Button button(int x, int y, String label, Button.OnPress press) {
        return this.m_142416_(NpcGuiTheme.builder(Component.m_237113_(label), press).bounds(x, y, 170, 20).build());
    }

    /**
     * Labels are fixed text, so this has to run after every change to a cycle field or the button
     * would show the old value.
     */
    private void refresh() {
        bodyButton.m_93666_(Component.m_237113_("Body: " + bodyType));
        eyesButton.m_93666_(Component.m_237113_("Eyes: " + eyes));
        noseButton.m_93666_(Component.m_237113_("Nose: " + nose));
        mouthButton.m_93666_(Component.m_237113_("Mouth: " + mouth));
        headButton.m_93666_(Component.m_237113_("Head detail: " + pretty(heads[headIndex])));
    }

    /**
     * Builds a fresh default character instead of reusing the one from widget building, then
     * overwrites its shape, head bone and colours with the screen's choices.
     */
    private void createEgg() {
        com.dragonminez.common.stats.character.Character child = VillagerCharacterData.createForRace("namekian", "male");
        child.setBodyType(bodyType); child.setEyesType(eyes); child.setNoseType(nose); child.setMouthType(mouth);
        child.setActiveHeadBone(heads[headIndex]);
        child.setBodyColor(color(bodyColor.m_94155_(), "#72C96B"));
        // The main colour is set first, so an invalid secondary or accent colour falls back to the
        // already resolved main colour; the second eye always copies the first.
        child.setBodyColor2(color(bodyColor2.m_94155_(), child.getBodyColor()));
        child.setBodyColor3(color(bodyColor3.m_94155_(), child.getBodyColor()));
        child.setEye1Color(color(eyeColor.m_94155_(), "#222629")); child.setEye2Color(child.getEye1Color());
        // Sanitizing runs after every setter and before saving, so the packet carries the
        // sanitized values.
        VillagerCharacterData.sanitize(child);
        int children = 1;
        // For example, "25" becomes min(10, 25) = 10, "0" becomes max(1, 0) = 1, and an empty box
        // throws NumberFormatException, which leaves the count at 1.
        if (amount != null) {try {children = Math.max(1, Math.min(10, Integer.parseInt(amount.m_94155_())));} catch (NumberFormatException ignored) {}}
        NetworkHandler.CHANNEL.sendToServer(new CreateNamekianEggPacket(name.m_94155_(), child.save(), offspringMode, children));
        m_7379_();
    }

    /**
     * Gives the normalized race name, or "" when the client, the player or the stats capability is
     * missing.
     */
    private String currentRace() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {return "";}
        return this.f_96541_.f_91074_.getCapability(StatsCapability.INSTANCE).map(stats -> VillagerCharacterData.normalizeRace(stats.getCharacter().getRaceName())).orElse("");
    }

    /**
     * For example, " 3a5f00 " is trimmed, gets a leading "#" and matches, giving "#3A5F00". "#abc"
     * fails the six-digit check, and null becomes "#", which also fails, so both return the
     * fallback.
     */
    private static String color(String value, String fallback) {
        String s = value == null ? "" : value.trim();
        if (!s.startsWith("#")) {s = "#" + s;}
        return s.matches("#[0-9a-fA-F]{6}") ? s.toUpperCase() : fallback;
    }

    /**
     * A null or blank name becomes "Default"; otherwise underscores turn into spaces, so "a_b"
     * shows as "a b".
     */
    private static String pretty(String s) {
        return s == null || s.isBlank() ? "Default" : s.replace('_', ' ');
    }

    @Override public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        NpcGuiTheme.background(g, this.f_96543_, this.f_96544_);
        // The panel top is at least 24 and 130 px above centre, which leaves room for the title at
        // +12 and the subtitle at +25 above the widgets that start 105 px above centre.
        int y = Math.max(24, this.f_96544_ / 2 - 130);
        NpcGuiTheme.section(g, this.f_96543_ / 2 - 205, y, 410, 240, -7536660);
        g.m_280137_(this.f_96547_, "RACE BREEDING", this.f_96543_ / 2, y + 12, -1507329);
        g.m_280137_(this.f_96547_, "Create offspring using your race's breeding method.", this.f_96543_ / 2, y + 25, -6563374);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
