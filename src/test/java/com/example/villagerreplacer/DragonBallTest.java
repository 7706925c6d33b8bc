/*
 * Drives Namekian Dragon Ball creation end to end through the mod's network channel, and checks
 * both what creation changes and what it refuses. Each test starts a fresh GameHost and joins a
 * Namekian with namekian. It then sends CreateDragonBallSetPacket, either by clicking CREATE on
 * the Dragon Balls screen or through send, which returns the newest message the client was shown.
 * Results are read back from the player's stats, the NamekDragonBallSet tag, the placed blocks,
 * the renderer's pose matrix and the radar's messages.
 */
package com.example.villagerreplacer;

import static org.junit.jupiter.api.Assertions.*;

import com.dragonminez.common.init.MainBlockEntities;
import com.dragonminez.common.init.block.entity.DragonBallBlockEntity;
import com.dragonminez.common.quest.*;
import com.example.villagerreplacer.client.*;
import com.example.villagerreplacer.data.*;
import com.example.villagerreplacer.network.*;
import com.example.villagerreplacer.registry.*;
import com.mojang.blaze3d.vertex.PoseStack;
import host.GameHost;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.renderer.blockentity.*;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.storage.LevelResource;
import org.junit.jupiter.api.Test;

class DragonBallTest {
    static final String N = "Namekian";
    /**
     * Every creation needs these four skills; refusalsChangeNothing shows the message that lists
     * them when they are absent.
     */
    static final String[] KI = {"kicontrol", "kimanipulation", "ki_infusion", "ki_protection"};

    /**
     * Sets ENE and TP to exactly the 100 ENE and 1,000 TP minimum that creation asks for. A test
     * that changes one of them therefore lands just above or below the limit, as setting ENE to 99
     * in refusalsChangeNothing shows.
     */
    static ServerPlayer namekian(GameHost host, ServerLevel level, String... skills) {
        var p = Play.player(host, level, N, skills);
        Play.stats(p).getStats().setEnergy(100);
        Play.stats(p).getResources().setTrainingPoints(1000);
        return p;
    }

    /**
     * Reads the reply as soon as sendToServer returns, so the server's answer must already be in
     * shown by then; if nothing was shown, get(-1) throws.
     */
    static String send(String type, String name, String star) {
        NetworkHandler.CHANNEL.sendToServer(new CreateDragonBallSetPacket(1, 3, type, 1, "", star, "#12345", name, "", "", ""));
        var s = Play.shown();
        return s.get(s.size() - 1);
    }

    static String send(String type) {
        return send(type, "x", "#FFFF00");
    }

    /**
     * getCompound yields an empty tag when the key is absent, which is what the refusal test
     * checks with isEmpty.
     */
    static CompoundTag set(ServerPlayer p) {
        return p.getPersistentData().getCompound("NamekDragonBallSet");
    }

    @Test
    void createFindAndDraw() {
        var host = GameHost.start();
        var p = namekian(host, host.other, KI);
        // Creation takes 30% of each resource: 170 - 51 = 119 ENE and 1000 - 300 = 700 TP, as the
        // next assertion expects.
        Play.stats(p).getStats().setEnergy(170);
        Play.press(host, VillagerReplacerClient.DRAGON_BALLS);
        host.click("CREATE");
        assertEquals(List.of(119, 700f, 3), List.of(Play.stats(p).getStats().getEnergy(), Play.stats(p).getResources().getTrainingPoints(), set(p).getInt("Scale")));
        var data = NamekDragonBallDimensionData.forPlayer(host.other, p);
        var balls = data.positions().stream().map(BlockPos::m_122022_).toList();
        assertTrue(data.active());
        // Position i must hold the i-th player dragon ball block, so the order of positions
        // matters.
        for (int i = 0; i < 3; i++) assertSame(ModBlocks.PLAYER_DRAGON_BALLS.get(i).get(), host.other.m_8055_(balls.get(i)).m_60734_());
        // A pack folder named after the player's UUID, holding a pack.mcmeta, must be written for
        // the set.
        assertTrue(Files.exists(host.server.m_129843_(LevelResource.f_78180_).resolve("villager_replacer_balls_" + p.getUUID() + "/pack.mcmeta")));
        assertTrue(p.getAdvancements().isDone(host.server.getAdvancements().getAdvancement(new ResourceLocation("villager_replacer", "namekians_wrath"))));

        // A new block entity has no scale: the client's 3 draws at 0.4 about the centre.
        var r = (ScaledDragonBallRenderer) BlockEntityRenderers.PROVIDERS.get(MainBlockEntities.DRAGON_BALL_BLOCK_ENTITY.get()).m_173570_(new BlockEntityRendererProvider.Context());
        var stack = new PoseStack();
        r.preRender(stack, new DragonBallBlockEntity(balls.get(0), null), null, null, null, false, 0, 0, 0, 1, 1, 1, 1);
        var m = stack.m_85850_().m_252922_();
        // m30 is the x translation: centring a 0.4 scale in a unit block shifts it by (1 - 0.4) /
        // 2 = 0.3.
        assertEquals(List.of(0.4f, 0.3f), List.of(m.m00(), m.m30()));

        // Cleared so that the radar's messages start at index 0.
        Play.shown().clear();
        ModBlocks.OMNIDIMENSIONAL_DRAGON_RADAR.get().m_7203_(host.other, p, InteractionHand.MAIN_HAND);
        var at = p.blockPosition();
        // The nearest ball is chosen by squared distance, and the message truncates the square
        // root to whole blocks, so distSqr 50 reads as 7.
        var b = Collections.min(balls, Comparator.comparingDouble(at::distSqr));
        assertEquals(List.of("Nearest Dragon Ball: " + (int) Math.sqrt(b.distSqr(at)) + " blocks away at X " + b.x() + ", Y " + b.y() + ", Z " + b.z(),
                "Dragon Radar: 3 ball(s) in dragonminez:otherworld"), Play.shown().subList(0, 2));
        // Only the first two of the five messages are checked.
        assertEquals(5, Play.shown().size());

        assertEquals("You already own a Dragon Ball set. A Namekian may only create one personal set.", send(N));
        // Removing the owner tag still leaves the dimension's own record, and that record refuses
        // a second set.
        p.getPersistentData().remove("NamekDragonBallSet");
        assertEquals("A player-created Dragon Ball set already belongs to this dimension.", send(N));
    }

    @Test
    void refusalsChangeNothing() {
        var host = GameHost.start();
        // The player starts with no skills. Each refusal below is reached by fixing only the
        // previous cause, in the order race, skills, God requirement, cost, terrain.
        var p = namekian(host, host.other);
        var d = Play.stats(p);
        d.getCharacter().setRace("human");
        assertEquals("Only Namekian players can create Dragon Balls.", send(N));
        d.getCharacter().setRace(N);
        assertEquals("Dragon Ball creation requires Ki Control, Ki Manipulation, Ki Infusion, and Ki Protection.", send(N));
        d.getSkills().learn(KI);
        // Skills are now present, so the God request fails only on the saga requirement.
        assertEquals("God Balls require every quest in the entire DragonMineZ saga to be completed.", send("God"));
        d.getStats().setEnergy(99);
        assertEquals("Dragon Ball creation requires at least 100 ENE and 1,000 TP.", send(N));
        d.getStats().setEnergy(100);
        // A 20-block border leaves too little room for the 10-block spacing.
        host.other.getWorldBorder().size = 20;
        assertEquals("Could not find enough safe terrain with 10-block spacing for every Dragon Ball.", send(N));
        // None of the refusals took ENE or TP or stored a set.
        assertEquals(List.of(100, 1000f), List.of(d.getStats().getEnergy(), d.getResources().getTrainingPoints()));
        assertTrue(set(p).isEmpty());
        // A second Namekian with every skill is refused in the overworld by its dimension alone.
        namekian(host, host.overworld, KI);
        assertEquals("Dragon Balls cannot be created on Earth or Namek.", send(N));
    }

    @Test
    void godBallsCostAndCleaning() {
        var host = GameHost.start();
        var p = namekian(host, host.other, KI);
        var s = Play.stats(p).getStats();
        s.setStrength(57);
        s.setStrikePower(5);
        // One saga with one quest, completed on the next line, satisfies the every-quest rule.
        QuestRegistry.register(new Saga("s", List.of(new Quest(1, "q"))));
        Play.stats(p).getPlayerQuestData().complete("q");
        // The reply drops the '!' from the name and reports 90% taken: 100 ENE falls to 10 and
        // 1000 TP to 100, while strength goes from 57 to 5 and strike power from 5 to 1.
        assertEquals("Created and scattered 1 balls from 'HiThere' across this world. 90% ENE and TP consumed.", send("God", "Hi!There", "red"));
        assertEquals(List.of(5, 1, 10, 100f), List.of(s.getStrength(), s.getStrikePower(), s.getEnergy(), Play.stats(p).getResources().getTrainingPoints()));
        // A God set has scale 11. 'red' is not a hex colour, so the star falls back to #FFFF00,
        // and the five-digit '#12345' dragon colour falls back to #FFFFFF.
        assertEquals(List.of(11, "#FFFF00", "#FFFFFF"), List.of(set(p).getInt("Scale"), set(p).getString("StarColor"), set(p).getString("DragonColor")));
        var q = namekian(host, host.other, KI);
        // An empty name falls back to the player's name, here Tester, and this second set in the
        // same dimension is accepted after the God set.
        send(N, "", "#00FF00");
        assertEquals(List.of("Tester's Dragon Balls", "#00FF00"), List.of(set(q).getString("SetName"), set(q).getString("StarColor")));
    }
}
