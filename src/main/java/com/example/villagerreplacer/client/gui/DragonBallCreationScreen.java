/*
 * Builds a client screen where the player configures a set of dragon balls and sends the whole
 * choice to the server as one packet. init lays out three columns of selectors and text boxes.
 * Every selector click changes one field, then calls refresh to rewrite button captions and
 * makePreview to rebuild the dragon entity. Each frame, render draws the panels, labels and two
 * live previews before the widgets. create validates the colour boxes, sends
 * CreateDragonBallSetPacket and closes the screen.
 */
package com.example.villagerreplacer.client.gui;

import com.dragonminez.common.init.entities.dragon.DragonWishEntity;
import com.example.villagerreplacer.network.CreateDragonBallSetPacket;
import com.example.villagerreplacer.network.NetworkHandler;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Quaternionf;

public final class DragonBallCreationScreen extends Screen {
    /**
     * These option names are sent to the server as strings. The entry picked from dragons,
     * lowercased, is also the dragonminez entity id used for the preview.
     */
    private final String[] effects = {"Lightning", "Clear Sky", "Fire Aura", "Particles"};
    private final String[] drains = {"Strength Drain", "Energy Drain", "Ki Drain", "Health Drain", "No Drain"};
    private final String[] dragons = {"Shenron", "Porunga"};
    /**
     * count and wishes wrap within 1..7 and scale within 1..10, so they are never out of range for
     * the tiers array or the preview formulas.
     */
    private int count = 3;
    private int scale = 3;
    private int wishes = 3;
    private int effectIndex;
    private int drainIndex;
    private int dragonIndex;
    /**
     * When set, the packet carries scale 11 and class "God" in place of the chosen size.
     */
    private boolean godMode;
    private int panelX;
    private int panelY;
    private int panelW;
    private int panelH;
    private int columnW;
    private Button countValue;
    private Button sizeValue;
    private Button dragonValue;
    private Button wishValue;
    private Button drainValue;
    private Button effectValue;
    private Button classValue;
    private EditBox setName;
    private EditBox starColor;
    private EditBox dragonColor;
    private EditBox wishList;
    private LivingEntity preview;
    /**
     * Holds the middle button of the selector that ran most recently, so init can keep a reference
     * to it.
     */
    private Button lastSelectorValue;

    public DragonBallCreationScreen() {
        super(Component.m_237113_("Dragon Ball Creation"));
    }

    @Override
    protected void m_7856_() {
        // Caps the panel at 1050 by 540 while keeping a margin. On an 854-wide screen, panelW is
        // 830, panelX is 12 and columnW is (830 - 64) / 3 = 255.
        panelW = Math.min(1050, f_96543_ - 24);
        panelH = Math.min(540, f_96544_ - 20);
        panelX = (f_96543_ - panelW) / 2;
        panelY = (f_96544_ - panelH) / 2;
        // 64 is the 20-pixel margins on both sides plus the two 12-pixel gaps between columns.
        columnW = (panelW - 64) / 3;
        int left = panelX + 20;
        int middle = left + columnW + 12;
        int right = middle + columnW + 12;
        int y = panelY + 82;

        selector(left, y, columnW, "COUNT", () -> count = count <= 1 ? 7 : count - 1,
                () -> count = count >= 7 ? 1 : count + 1);
        countValue = lastSelectorValue;
        selector(left, y + 50, columnW, "SIZE", () -> scale = scale <= 1 ? 10 : scale - 1,
                () -> scale = scale >= 10 ? 1 : scale + 1);
        sizeValue = lastSelectorValue;
        setName = box(left, y + 123, columnW, "My Dragon Balls", 40);
        starColor = box(left, y + 168, columnW, "#FFFF00", 7);
        // The caption starts empty; refresh fills it in from godMode.
        classValue = m_142416_(NpcGuiTheme.builder(Component.m_237119_(), b -> {
            godMode = !godMode;
            refresh();
        }).bounds(left, y + 215, columnW, 23).build());

        // Adding the array length before subtracting keeps the index non-negative. From 0 with two
        // dragons, the result is (0 + 2 - 1) % 2 = 1.
        selector(middle, y, columnW, "DRAGON TYPE",
                () -> dragonIndex = (dragonIndex + dragons.length - 1) % dragons.length,
                () -> dragonIndex = (dragonIndex + 1) % dragons.length);
        dragonValue = lastSelectorValue;
        dragonColor = box(middle, y + 73, columnW, "#FFFFFF", 7);
        selector(right, y, columnW, "WISH COUNT", () -> wishes = wishes <= 1 ? 7 : wishes - 1,
                () -> wishes = wishes >= 7 ? 1 : wishes + 1);
        wishValue = lastSelectorValue;
        selector(right, y + 50, columnW, "PERSONAL EFFECT",
                () -> drainIndex = (drainIndex + drains.length - 1) % drains.length,
                () -> drainIndex = (drainIndex + 1) % drains.length);
        drainValue = lastSelectorValue;
        selector(right, y + 100, columnW, "WORLD EFFECT",
                () -> effectIndex = (effectIndex + effects.length - 1) % effects.length,
                () -> effectIndex = (effectIndex + 1) % effects.length);
        effectValue = lastSelectorValue;
        wishList = box(right, y + 173, columnW, "revive, stats, tp, race, form", 512);

        // Its caption is set later by refresh, which finds this button by these exact bounds.
        m_142416_(NpcGuiTheme.builder(Component.m_237119_(), b -> create())
                .bounds(panelX + panelW / 2 - 220, panelY + panelH - 58, 440, 25).build());
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("CANCEL"), b -> m_7379_())
                .bounds(panelX + panelW / 2 - 75, panelY + panelH - 28, 150, 20).build());
        // refresh must run after every widget above exists, because it writes captions into all of
        // them.
        refresh();
        makePreview();
    }

    /**
     * Each selector creates three buttons. The wide middle button steps forward like ">". Every
     * click also refreshes the captions and rebuilds the preview, whichever value changed.
     */
    private void selector(int x, int y, int w, String label, Runnable previous, Runnable next) {
        m_142416_(NpcGuiTheme.builder(Component.m_237113_("<"), b -> {
            previous.run();
            refresh();
            makePreview();
        }).bounds(x, y + 17, 24, 23).build());
        lastSelectorValue = m_142416_(NpcGuiTheme.builder(Component.m_237119_(), b -> {
            next.run();
            refresh();
            makePreview();
        }).bounds(x + 28, y + 17, w - 56, 23).build());
        m_142416_(NpcGuiTheme.builder(Component.m_237113_(">"), b -> {
            next.run();
            refresh();
            makePreview();
        }).bounds(x + w - 24, y + 17, 24, 23).build());
    }

    /**
     * Creates a 22-pixel-high box with the given length limit and starting text, then registers it
     * as a screen widget.
     */
    private EditBox box(int x, int y, int w, String value, int max) {
        EditBox b = new EditBox(f_96547_, x, y, w, 22, Component.m_237119_());
        b.m_94199_(max);
        b.m_94144_(value);
        return m_142416_(b);
    }

    private void refresh() {
        // Widgets do not exist until init has run.
        if (countValue == null) {
            return;
        }
        countValue.m_93666_(Component.m_237113_(count + " BALL" + (count == 1 ? "" : "S")));
        // Indexed by scale, so scale 3 shows "TINY  (3/10)". Index 0 is unreachable.
        String[] tiers = {"", "PEARL", "ORB", "TINY", "SMALL", "MEDIUM", "LARGE", "HUGE", "MASSIVE",
                "DIVINE", "SUPER"};
        sizeValue.m_93666_(Component.m_237113_(godMode ? "GOD  (50 x 50 x 50)" :
                tiers[scale] + "  (" + scale + "/10)"));
        classValue.m_93666_(Component.m_237113_(godMode ? "GOD BALLS" : "NAMEKIAN BALLS"));
        dragonValue.m_93666_(Component.m_237113_(dragons[dragonIndex].toUpperCase()));
        wishValue.m_93666_(Component.m_237113_(wishes + " WISH" + (wishes == 1 ? "" : "ES")));
        drainValue.m_93666_(Component.m_237113_(drains[drainIndex].toUpperCase()));
        effectValue.m_93666_(Component.m_237113_(effects[effectIndex].toUpperCase()));
        // If the create button's bounds in init change, this position match must change with them,
        // or the caption stays empty. For example, scale 4 reads "COSTS 40% ENE + 40% TP".
        m_6702_().stream().filter(w -> w instanceof Button).map(w -> (Button) w)
                .filter(b -> b.m_252754_() == panelX + panelW / 2 - 220 && b.m_252907_() == panelY + panelH - 58)
                .findFirst().ifPresent(b -> b.m_93666_(Component.m_237113_(godMode ? "CREATE GOD BALLS  -  SACRIFICES 90% OF STATS"
                        : "CREATE  -  COSTS " + (scale * 10) + "% ENE + " + (scale * 10) + "% TP")));
    }

    private void makePreview() {
        // Clearing the preview first means any failed lookup below leaves it null, and the screen
        // then shows "PREVIEW UNAVAILABLE".
        preview = null;
        if (f_96541_ == null || f_96541_.f_91073_ == null) {
            return;
        }
        String id = dragons[dragonIndex].toLowerCase();
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(
                ResourceLocation.fromNamespaceAndPath("dragonminez", id));
        // The entity is built in the client level only for display. A missing registry entry
        // leaves it null.
        Entity entity = type == null ? null : type.m_20615_(f_96541_.f_91073_);
        // Dragon wish entities also get their definition id set to the same lowercase name. Other
        // living entities are shown as they are, and non-living ones give no preview.
        if (entity instanceof DragonWishEntity dragon) {
            dragon.setDragonDefinitionId(id);
            preview = dragon;
        } else if (entity instanceof LivingEntity living) {
            preview = living;
        }
    }

    private void create() {
        // An invalid colour is replaced by the default, so the server only ever receives six-digit
        // hex strings here. The set name and wish list are sent as typed.
        String star = normalized(starColor.m_94155_(), "#FFFF00");
        String dragon = normalized(dragonColor.m_94155_(), "#FFFFFF");
        NetworkHandler.CHANNEL.sendToServer(new CreateDragonBallSetPacket(count,
                godMode ? 11 : scale, godMode ? "God" : "Namekian", wishes, wishList.m_94155_(),
                star, dragon, setName.m_94155_(), drains[drainIndex], effects[effectIndex],
                dragons[dragonIndex]));
        m_7379_();
    }

    /**
     * Adds a missing "#" and then requires exactly six hex digits. "ff0000" becomes "#ff0000",
     * while "red" becomes "#red" and falls back.
     */
    private String normalized(String value, String fallback) {
        String v = value.startsWith("#") ? value : "#" + value;
        return v.matches("#[0-9a-fA-F]{6}") ? v : fallback;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Background and panels are drawn before super.m_88315_ at the end, so the widgets appear
        // on top of them.
        g.m_280509_(panelX, panelY, panelX + panelW, panelY + panelH, 0xC50A2634);
        g.m_280637_(panelX, panelY, panelW, panelH, 0xFF55EFFF);
        g.m_280509_(panelX + 5, panelY + 5, panelX + panelW - 5, panelY + 58, 0xB0081B29);
        g.m_280137_(f_96547_, "DRAGON BALL CREATION", f_96543_ / 2, panelY + 16, 0xFFFFFFFF);
        g.m_280137_(f_96547_, "NAMEKIAN DIVINE CRAFTING", f_96543_ / 2, panelY + 36, 0xFF76F8ED);

        int left = panelX + 20;
        int middle = left + columnW + 12;
        int right = middle + columnW + 12;
        int y = panelY + 82;
        panel(g, left, panelY + 66, columnW, panelH - 140, "BALL DESIGN");
        panel(g, middle, panelY + 66, columnW, panelH - 140, "DRAGON DESIGN");
        panel(g, right, panelY + 66, columnW, panelH - 140, "WISHES & EFFECTS");

        label(g, "COUNT", left, y);
        label(g, "SIZE", left, y + 50);
        label(g, "SET NAME", left, y + 105);
        label(g, "STAR COLOR", left, y + 150);
        label(g, "BALL CLASS", left, y + 198);
        label(g, "DRAGON TYPE", middle, y);
        label(g, "DRAGON COLOR", middle, y + 55);
        label(g, "WISH COUNT", right, y);
        label(g, "PERSONAL EFFECT", right, y + 50);
        label(g, "WORLD EFFECT", right, y + 100);
        label(g, "WISH LIST", right, y + 155);

        renderBallPreview(g, left + columnW / 2, panelY + 310);
        renderDragonPreview(g, middle + columnW / 2, panelY + 365);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    private void panel(GuiGraphics g, int x, int y, int w, int h, String title) {
        g.m_280509_(x, y, x + w, y + h, 0x7A031521);
        g.m_280637_(x, y, w, h, 0xAA2FD8F4);
        g.m_280137_(f_96547_, title, x + w / 2, y + 8, 0xFFFFFF55);
    }

    private void label(GuiGraphics g, String text, int x, int y) {
        g.m_280488_(f_96547_, text, x + 4, y + 4, 0xFF8DEEFF);
    }

    private void renderBallPreview(GuiGraphics g, int x, int y) {
        g.m_280137_(f_96547_, "LIVE BALL PREVIEW", x, y - 76, 0xFFFFFF55);
        g.m_280509_(x - 58, y - 60, x + 58, y + 58, 0x5A020D16);
        // Only the star count chooses the item. For example, count 4 looks up "dball4_namek".
        Item item = ForgeRegistries.ITEMS.getValue(
                ResourceLocation.fromNamespaceAndPath("dragonminez", "dball" + count + "_namek"));
        if (item != null) {
            // Grows with size: scale 1 gives 2.08F and scale 10 gives 4.6F, so the 5.0F cap is not
            // reached for sizes 1 to 10.
            float displayScale = Math.min(5.0F, 1.8F + scale * 0.28F);
            g.m_280168_().m_85836_();
            // Shifting back by 8 × displayScale centres the 16-pixel item on x, y after scaling. z
            // 120 lifts it above the panel fill.
            g.m_280168_().m_252880_(x - 8.0F * displayScale, y - 8.0F * displayScale, 120.0F);
            g.m_280168_().m_85841_(displayScale, displayScale, displayScale);
            g.m_280480_(new ItemStack(item), 0, 0);
            g.m_280168_().m_85849_();
        }
        // The colour strip reads the text box on every frame, so edits show at once. Invalid text
        // draws the default yellow.
        int color = parseColor(starColor == null ? "#FFFF00" : starColor.m_94155_(), 0xFFFFFF00);
        g.m_280509_(x - 14, y + 40, x + 14, y + 45, color);
        g.m_280137_(f_96547_, "ORANGE SHELL LOCKED  -  " + count + " STAR" + (count == 1 ? "" : "S"),
                x, y + 49, 0xFF8DEEFF);
    }

    private void renderDragonPreview(GuiGraphics g, int x, int y) {
        g.m_280137_(f_96547_, "LIVE " + dragons[dragonIndex].toUpperCase() + " PREVIEW", x, y - 132, 0xFFFFFF55);
        g.m_280509_(x - columnW / 2 + 12, y - 118, x + columnW / 2 - 12, y + 62, 0x5A020D16);
        int tint = parseColor(dragonColor == null ? "#FFFFFF" : dragonColor.m_94155_(), 0xFFFFFFFF);
        if (preview != null) {
            // One full turn every 8000 ms; at 2000 ms into a cycle the yaw is 90°.
            float yaw = (System.currentTimeMillis() % 8000L) * 360.0F / 8000.0F;
            // Body, entity and head yaw all get the same value, so the model turns as one piece.
            preview.f_20883_ = yaw;
            preview.m_146922_(yaw);
            preview.f_20885_ = yaw;
            // Splits the opaque ARGB tint into 0–1 channels for the shader colour. The colour is
            // reset to white afterwards so later drawing is not tinted.
            float r = ((tint >> 16) & 255) / 255.0F;
            float gr = ((tint >> 8) & 255) / 255.0F;
            float b = (tint & 255) / 255.0F;
            g.m_280246_(r, gr, b, 1.0F);
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(0.0F, 0.0F, 150.0F);
            // The entity is drawn at size 3. The π turn about Z flips it upright in screen space,
            // and the empty camera quaternion adds no extra view rotation.
            InventoryScreen.m_280432_(g, x, y + 42, 3,
                    new Quaternionf().rotateZ((float) Math.PI), new Quaternionf(), preview);
            g.m_280168_().m_85849_();
            g.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        } else {
            g.m_280137_(f_96547_, "PREVIEW UNAVAILABLE", x, y - 20, 0xFFFF7777);
        }
        g.m_280509_(x - 28, y + 48, x + 28, y + 55, tint);
    }

    /**
     * Drops a leading "#", needs exactly six characters and forces full alpha, so "#00FF00"
     * becomes 0xFF00FF00. Non-hex text makes parseInt throw, and the catch returns the fallback.
     */
    private int parseColor(String value, int fallback) {
        try {
            String s = value.startsWith("#") ? value.substring(1) : value;
            return s.length() == 6 ? (0xFF000000 | Integer.parseInt(s, 16)) : fallback;
        } catch (Exception ignored) {
            return fallback;
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
