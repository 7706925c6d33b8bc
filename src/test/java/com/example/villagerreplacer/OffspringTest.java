/*
 * Exercises offspring creation for Namekian eggs, Cell Juniors, Frost Demon children and
 * config-defined custom races, mostly through CreateNamekianEggPacket. create opens the EGG screen
 * and clicks through it, while send issues the packet directly with an empty name, appearance and
 * mode and returns the last message shown. children finds the resulting villagers in host.other by
 * their dmz_race tag, so its counts include every villager of that race in the level. Custom races
 * are declared by writing villager_replacer-races.json into the config folder before the player
 * joins.
 */
package com.example.villagerreplacer;

import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerreplacer.client.VillagerReplacerClient;
import com.example.villagerreplacer.data.VillagerCharacterData;
import com.example.villagerreplacer.network.*;
import com.example.villagerreplacer.registry.ModBlocks;
import host.GameHost;
import java.nio.file.Files;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class OffspringTest {
    /**
     * Cell Juniors and Frost Demon children both need these three skills; refusalsMakeNoChild
     * shows the message when they are missing.
     */
    static final String[] KI = {"kicontrol", "kimanipulation", "ki_infusion"};

    static String send(int amount) {
        NetworkHandler.CHANNEL.sendToServer(new CreateNamekianEggPacket("", new CompoundTag(), "", amount));
        return last();
    }

    static String last() {
        return Play.shown().get(Play.shown().size() - 1);
    }

    static List<Villager> children(GameHost host, String race) {
        return host.other.m_8583_().stream().filter(e -> e instanceof Villager v && v.getPersistentData().m_128461_("dmz_race").equals(race)).map(e -> (Villager) e).toList();
    }

    static void create(GameHost host, int box, String value, String... buttons) {
        Play.press(host, VillagerReplacerClient.EGG);
        // box counts edit boxes in the screen's widget order; a negative box leaves every field as
        // the screen set it.
        if (box >= 0) ((EditBox) Minecraft.m_91087_().f_91080_.m_6702_().stream().filter(w -> w instanceof EditBox).toList().get(box)).m_94144_(value);
        for (String b : buttons) host.click(b);
        host.click("CREATE OFFSPRING");
    }

    @Test
    void namekianEggFromScreenHatches() {
        var host = GameHost.start();
        var p = Play.player(host, host.other, "namekian");
        var s = Play.stats(p).getStats();
        // These values make the egg's cost show as small drops: strength goes from 100 to 95,
        // strike power from 19 to 18 and resistance from 1 to 0.
        s.setStrength(100);
        s.setStrikePower(19);
        s.setResistance(1);
        var at = p.blockPosition();
        create(host, 0, "Nail", "Eyes");
        assertSame(ModBlocks.NAMEKIAN_EGG.get(), host.other.m_8055_(at).m_60734_());
        // The egg takes the player's block, so the player ends one block higher.
        assertEquals(at.y() + 1, p.m_20186_());
        assertEquals(List.of(95, 18, 0, 9), List.of(s.getStrength(), s.getStrikePower(), s.getResistance(), s.getEnergy()));
        // The cooldown starts when the egg is created, not when it hatches, so an immediate second
        // egg is refused.
        assertEquals("You must wait before creating another Namekian egg.", send(1));
        // Hatching happens on exactly the 1200th tick: no child after 1199 ticks, one child after
        // 1200.
        host.tick(1199);
        assertTrue(children(host, "namekian").isEmpty());
        host.tick(1);
        Villager child = children(host, "namekian").get(0);
        var t = child.getPersistentData();
        assertTrue(child.m_6162_());
        assertEquals(List.of("Nail", 1), List.of(child.m_7755_().getString(), VillagerCharacterData.get(child).getEyesType()));
        // A hatched egg records the player as both player parent and child parent.
        assertEquals(List.of(p.getUUID(), p.getUUID()), List.of(t.m_128342_("dmz_player_parent"), t.m_128342_("dmz_child_parent")));
        assertSame(Blocks.AIR, host.other.m_8055_(at).m_60734_());
        // Clearing the cooldown tag leaves the blocked space as the only cause of the next
        // refusal. Strength staying at 95 shows that the refusal charges nothing.
        p.getPersistentData().remove("dmz_namekian_egg_cooldown");
        host.other.m_7731_(p.blockPosition(), Blocks.STONE.m_49966_(), 3);
        assertEquals("There is no room directly beneath you for the egg.", send(1));
        assertEquals(95, s.getStrength());
    }

    @Test
    void cellJuniorsCopyTheParentUpToTen() {
        var host = GameHost.start();
        var p = Play.player(host, host.other, "bioandroid", KI);
        var d = Play.stats(p);
        d.getStats().setStrength(42);
        d.getResources().setTrainingPoints(350);
        // The sixth edit box takes the count; 3 juniors at 100 TP each take TP from 350 to 50.
        create(host, 5, "3");
        assertEquals("3 Cell Junior(s) created (3/10).", last());
        assertEquals(50, d.getResources().getTrainingPoints());
        // Each junior copies the parent's strength and its exact skill set. The skills are
        // compared sorted because compound tag key order is not fixed.
        for (Villager v : children(host, "bioandroid")) {
            assertEquals(42, v.getPersistentData().m_128469_("dmz_stats").m_128451_("strength"));
            assertEquals(List.of("ki_infusion", "kicontrol", "kimanipulation"), v.getPersistentData().m_128469_("dmz_skills").m_128431_().stream().sorted().toList());
        }
        // 50 TP is below the 100 that one junior costs.
        assertEquals("Creating 1 Cell Juniors costs 100 TP.", send(1));
        d.getResources().setTrainingPoints(5000);
        // A request for 10 is cut to the 7 still allowed under the cap of 10, costing 700 TP: 5000
        // - 700 = 4300.
        assertEquals("7 Cell Junior(s) created (10/10).", send(10));
        assertEquals("You already created the maximum of 10 Cell Juniors.", send(1));
        assertEquals(10, children(host, "bioandroid").size());
        assertEquals(4300, d.getResources().getTrainingPoints());
    }

    @Test
    void frostDemonChildCostsOneFlesh() {
        var host = GameHost.start();
        var p = Play.player(host, host.other, "frostdemon", KI);
        // Registers a new item, offspring_test_flesh, and puts one in the main hand as the flesh.
        Item flesh = new Item(new Item.Properties());
        ForgeRegistries.ITEMS.register(new ResourceLocation("villager_replacer", "offspring_test_flesh"), flesh);
        p.mainHand = new ItemStack(flesh, 1);
        create(host, -1, "");
        var child = children(host, "frostdemon").get(0);
        assertEquals(p.getUUID(), child.getPersistentData().m_128342_("dmz_child_parent"));
        // The single held item is used up.
        assertTrue(p.m_21205_().m_41619_());
        // After the player moves 20 blocks along x, 60 ticks let the child follow it back close.
        p.m_6021_(p.m_20185_() + 20, p.m_20186_(), p.m_20189_()); host.tick(60);
        assertTrue(child.m_20280_(p) < 9);
    }

    @Test
    void customRaceChildByChosenMode() throws Exception {
        var host = GameHost.start();
        // The config gives egg as this race's mode, but the MAGICAL button on the screen decides
        // the child's mode.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("villager_replacer-races.json"), "{\"lizardfolk\": {\"breedingEnabled\": true, \"breedingMode\": \"egg\"}}");
        var p = Play.player(host, host.other, "lizardfolk");
        create(host, -1, "", "MAGICAL");
        assertEquals("Your magical-born custom-race child has arrived.", last());
        var t = children(host, "lizardfolk").get(0).getPersistentData();
        assertEquals(List.of(p.getUUID(), "magical"), List.of(t.m_128342_("dmz_child_parent"), t.m_128461_("dmz_custom_offspring_mode")));
    }

    @Test
    void refusalsMakeNoChild() throws Exception {
        var host = GameHost.start();
        // Breeding is enabled with no mode, so the lizardfolk request below succeeds and only its
        // repeat hits the cooldown.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("villager_replacer-races.json"), "{\"lizardfolk\": {\"breedingEnabled\": true}}");
        // Each case pairs a race lacking what its offspring needs with the exact refusal it gets.
        String[][] cases = {{"human", "Only a Namekian player can create this egg. Your DMZ race was not recognized as Namekian."},
                {"bioandroid", "Cell Junior creation requires Ki Control, Ki Manipulation, and Ki Infusion."},
                {"frostdemon", "Frost Demon offspring requires Ki Control, Ki Manipulation, and Ki Infusion."}};
        for (String[] c : cases) {
            Play.player(host, host.other, c[0]);
            assertEquals(c[1], send(1));
        }
        // Skills are present, but nothing is in the main hand.
        Play.player(host, host.other, "frostdemon", KI);
        assertEquals("Hold flesh in your main hand to create the child.", send(1));
        Play.player(host, host.other, "lizardfolk");
        send(1);
        assertEquals("You must wait before creating another child.", send(1));
        // Only the one accepted lizardfolk request made a villager.
        assertEquals(List.of(0, 0, 1), List.of(children(host, "bioandroid").size(), children(host, "frostdemon").size(), children(host, "lizardfolk").size()));
    }
}
