/*
 * Tests villager reproduction rules: which race a pairing yields, which parents can breed,
 * pregnancy timing, Namekian lone births and babies following a parent. Villagers are placed along
 * x in the overworld with a race and gender saved through VillagerCharacterData, then bred
 * directly with host.breed or left to tick. children finds babies by their dmz_child_parent tag.
 * tickUntil ticks one at a time up to a limit. tickAt sets a parent's tick counter before a single
 * tick so that a time gate can be hit exactly.
 */
package com.example.villagerreplacer;

import static com.example.villagerreplacer.data.VillagerCharacterData.*;
import static com.example.villagerreplacer.data.VillagerPregnancyData.isPregnant;
import static org.junit.jupiter.api.Assertions.*;

import com.example.villagerreplacer.data.VillagerCivilizationData;
import host.GameHost;
import java.nio.file.Files;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;

class VillagerLifeTest {
    private final GameHost host = GameHost.start();

    private Villager villager(String race, String gender, double x) {
        Villager v = host.villager(host.overworld, x, 0);
        save(v, createForRace(race, gender));
        return v;
    }

    private static String race(Villager v) {
        return get(v).getRaceName();
    }

    private List<Villager> children(Villager parent) {
        return host.overworld.m_8583_().stream().filter(e -> e instanceof Villager v && v.m_6162_()
                && parent.m_20148_().equals(v.getPersistentData().m_128342_("dmz_child_parent"))).map(e -> (Villager) e).toList();
    }

    private void tickUntil(BooleanSupplier done, int max) {
        // Stops as soon as done holds, so at most max ticks run.
        for (int i = 0; i < max && !done.getAsBoolean(); i++) host.tick(1);
    }

    private int tickAt(Villager parent, int tickCount) {
        // Assigned before every tick so that the parent's gated check sees the chosen value.
        parent.f_19797_ = tickCount;
        host.tick(1);
        return children(parent).size();
    }

    @Test
    void breedingGivesTheChildRaceParentsHalfSaiyanAndRoyalLine() {
        Villager human = villager("human", "female", 0), saiyan = villager("Saiyan", "male", 1);
        UUID kingdom = UUID.randomUUID(), king = UUID.randomUUID();
        // A saiyan village leader with a kingdom and king makes its children royal.
        saiyan.getPersistentData().m_128379_("dmz_village_leader", true);
        VillagerCivilizationData.setKingdom(saiyan, kingdom);
        VillagerCivilizationData.setKing(saiyan, king);
        // Both orders give the same race and titles, while dmz_parent_a and dmz_parent_b follow
        // the order passed to breed.
        for (Villager[] pair : new Villager[][] {{human, saiyan}, {saiyan, human}}) {
            Villager baby = host.breed(pair[0], pair[1]);
            CompoundTag data = baby.getPersistentData();
            assertEquals("saiyan", race(baby));
            assertEquals(List.of(pair[0].m_20148_(), pair[1].m_20148_()), List.of(data.m_128342_("dmz_parent_a"), data.m_128342_("dmz_parent_b")));
            assertTrue(data.m_128471_("dmz_half_saiyan") && data.m_128471_("dmz_prince"));
            assertEquals(List.of(kingdom, king), List.of(VillagerCivilizationData.kingdom(baby), VillagerCivilizationData.king(baby)));
        }
        // A human KING father also makes a prince, but there is no half-saiyan mark without a
        // saiyan parent.
        Villager father = villager("human", "male", 2);
        father.getPersistentData().m_128359_("dmz_job", "KING");
        Villager baby = host.breed(human, father);
        assertEquals("human", race(baby));
        assertFalse(baby.getPersistentData().m_128471_("dmz_half_saiyan"));
        assertTrue(baby.getPersistentData().m_128471_("dmz_prince"));
    }

    @Test
    void aParentThatCannotBreedOrAPairingWithNoOffspringCancels() {
        assertNull(host.breed(villager("human", "female", 0), villager("namekian", "male", 1)));
        assertNull(host.breed(villager("human", "female", 2), villager("majin", "male", 3)));
        // Only the four parents exist, so no baby was made.
        assertEquals(4, host.overworld.m_8583_().size());
    }

    @Test
    void childRaceAndNormalizeRace() {
        // Spaces and underscores are dropped and case is lowered; null becomes an empty string.
        assertEquals(List.of("frostdemon", "frostdemon", "bioandroid", ""),
                List.of(normalizeRace("Frost Demon"), normalizeRace("frost_demon"), normalizeRace("Bio Android"), normalizeRace(null)));
        assertEquals("frostdemon", childRace("Frost Demon", "frost_demon"));
        assertEquals("saiyan", childRace("Human", "saiyan"));
        // An empty race means no offspring, which is why the majin pairing above cancels.
        assertEquals("", childRace("human", "majin"));
    }

    @Test
    void aCustomRaceBreedsOnlyWhenItsProfileIsEnabledWithBreeding() throws Exception {
        // The key 'Orc Kin' is found as orckin, and elf has no breedingEnabled.
        Files.writeString(FMLPaths.CONFIGDIR.get().resolve("villager_replacer-races.json"),
                "{\"lizardfolk\": {\"enabled\": false, \"breedingEnabled\": true}, \"Orc Kin\": {\"breedingEnabled\": true}, \"elf\": {}}");
        // breedingEnabled is ignored while the profile is disabled.
        assertFalse(canBreed(villager("lizardfolk", "male", 0)));
        assertTrue(canBreed(villager("orckin", "male", 1)));
        assertFalse(canBreed(villager("elf", "male", 2)));
    }

    @Test
    void aPregnancyEndsInABirthThenACooldown() {
        Villager mother = villager("human", "female", 0), father = villager("saiyan", "male", 2);
        // A saiyan male two blocks from a human female is enough for a birth within 24100 ticks.
        tickUntil(() -> !children(mother).isEmpty(), 24100);
        Villager baby = children(mother).get(0);
        assertEquals("saiyan", race(baby));
        assertEquals(father.m_20148_(), baby.getPersistentData().m_128342_("dmz_parent_b"));
        // 200 ticks after the birth, the mother is no longer pregnant.
        host.tick(200);
        assertFalse(isPregnant(mother));
    }

    @Test
    void aMissingFatherEndsThePregnancyWithNoChild() {
        Villager mother = villager("human", "female", 0), father = villager("human", "male", 2);
        // Pregnancy begins within 100 ticks when a male is nearby.
        tickUntil(() -> isPregnant(mother), 100);
        assertTrue(isPregnant(mother));
        // With the father removed, the pregnancy ends within 24001 ticks and no child is born.
        father.m_6074_();
        tickUntil(() -> !isPregnant(mother), 24001);
        assertTrue(!isPregnant(mother) && children(mother).isEmpty());
    }

    @Test
    void aNamekianHasAChildAloneThenWaits() {
        Villager parent = villager("namekian", "male", 0);
        int[] draw = {1};
        // Every bounded draw returns draw[0], so setting it to 0 or 1 decides the random check.
        parent.f_19796_ = new RandomSource() {
            @Override
            public int m_188503_(int n) {
                return draw[0];
            }
        };
        // The gate depends on the entity id: for id 5 it is 5 + 11999 = 12004.
        int gate = Math.floorMod(parent.m_19879_(), 12000) + 11999;
        // At the gate but drawing 1: no child.
        assertEquals(0, tickAt(parent, gate));
        draw[0] = 0;
        // Drawing 0 but one tick past the gate: still no child.
        assertEquals(0, tickAt(parent, gate + 1));
        assertEquals(1, tickAt(parent, gate));
        // A repeat at the gate is held back by the wait after the first birth.
        assertEquals(1, tickAt(parent, gate));
        // Advancing game time by 240000 ticks ends that wait.
        host.overworld.gameTime += 240000;
        assertEquals(2, tickAt(parent, gate));
        assertEquals("namekian", race(children(parent).get(0)));
    }

    @Test
    void aBabyWalksToItsParentWhenFurtherThanThreeBlocks() {
        Villager parent = villager("human", "female", 0), baby = villager("human", "male", 2);
        baby.m_6863_(true);
        baby.getPersistentData().m_128362_("dmz_child_parent", parent.m_20148_());
        host.tick(1);
        // Two blocks from its parent, the baby stays put.
        assertEquals(2, baby.m_20185_());
        parent.m_6021_(-8, parent.m_20186_(), 0);
        host.tick(1);
        // Ten blocks away, the baby has moved toward the parent.
        assertTrue(baby.m_20185_() < 2);
    }
}
