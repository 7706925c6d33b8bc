/*
 * Handles a client request to produce offspring and runs it on the server, choosing one path by
 * the sender's DragonMineZ race. Bio-android players get up to ten Cell Junior villagers in total,
 * each bought with training points. Frost Demon players get one child by using up a flesh item.
 * Races with an enabled breeding profile get a child on a shared cooldown. Namekian players place
 * an egg block that is set up with the requested appearance and pay a stat cost. Spawned children
 * are villagers that copy the player's stats and skills and are tagged with the player's UUID in
 * persistent data.
 */
package com.example.villagerreplacer.network;

import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.character.Stats;
import com.example.villagerreplacer.block.NamekianEggBlockEntity;
import com.example.villagerreplacer.data.NpcRaceConfig;
import com.example.villagerreplacer.data.NpcSkillCatalog;
import com.example.villagerreplacer.data.VillagerCharacterData;
import com.example.villagerreplacer.data.VillagerStatsData;
import com.example.villagerreplacer.data.VillagerTrainingData;
import com.example.villagerreplacer.registry.ModBlocks;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

public record CreateNamekianEggPacket(String childName, CompoundTag appearance, String offspringMode, int childAmount) {
    /**
     * Persistent-data key holding the game time at which the player may next breed; the Namekian
     * and custom-race paths share it.
     */
    private static final String COOLDOWN = "dmz_namekian_egg_cooldown";
    /**
     * 6000 ticks is five minutes at the standard 20 ticks per second.
     */
    private static final long COOLDOWN_TICKS = 6000L;
    /**
     * Running total of Cell Juniors this player has made, checked against the lifetime cap of 10.
     */
    private static final String BIO_CHILD_COUNT = "dmz_bioandroid_child_count";

    /**
     * Writes the four fields in the order decode reads them; null strings go out as empty.
     */
    public static void encode(CreateNamekianEggPacket msg, FriendlyByteBuf buf) {
        buf.m_130072_(msg.childName == null ? "" : msg.childName, 32);
        buf.m_130079_(msg.appearance);
        buf.m_130072_(msg.offspringMode == null ? "" : msg.offspringMode, 16);
        // Clamped before sending, e.g. 0 becomes 1 and 25 becomes 10; the server clamps again on
        // its own.
        buf.m_130130_(Math.max(1, Math.min(10, msg.childAmount)));
    }

    public static CreateNamekianEggPacket decode(FriendlyByteBuf buf) {
        String childName = buf.m_130136_(32);
        CompoundTag tag = buf.m_130260_();
        // A missing appearance tag becomes an empty compound, so create can call load without a
        // null check.
        return new CreateNamekianEggPacket(childName, tag == null ? new CompoundTag() : tag, buf.m_130136_(16), buf.m_130242_());
    }

    public static void handle(CreateNamekianEggPacket msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Runs the work on the server thread, since it changes the world and player data.
        context.enqueueWork(() -> create(context.getSender(), msg));
        context.setPacketHandled(true);
    }

    private static void create(ServerPlayer player, CreateNamekianEggPacket msg) {
        if (player == null) return;
        // Race checks run in a fixed order, so a bio-android or Frost Demon player never reaches
        // the custom-profile or Namekian paths.
        if (isBioAndroid(player)) { createBioAndroidChild(player, msg); return; }
        if (isFrostDemon(player)) { createFrostDemonChild(player, msg); return; }
        String playerRace = playerRace(player); NpcRaceConfig.Profile custom = NpcRaceConfig.profile(playerRace);
        // A custom profile needs both enabled and breedingEnabled, otherwise the Namekian check
        // decides.
        if (custom != null && custom.enabled && custom.breedingEnabled) { createCustomRaceChild(player, msg, playerRace, custom); return; }
        if (!isNamekian(player)) {
            player.m_5661_(Component.m_237113_("Only a Namekian player can create this egg. Your DMZ race was not recognized as Namekian."), true);
            return;
        }

        long now = player.m_284548_().m_46467_();
        // A key that has never been set reads as 0, so the first egg is always past the cooldown.
        long ready = player.getPersistentData().m_128454_(COOLDOWN);
        if (now < ready) {
            player.m_5661_(Component.m_237113_("You must wait before creating another Namekian egg."), true);
            return;
        }

        BlockPos pos = player.m_20183_();
        // The block at the player's position must pass the state check; failing here returns
        // before any cooldown or cost.
        if (!player.m_284548_().m_8055_(pos).m_247087_()) {
            player.m_5661_(Component.m_237113_("There is no room directly beneath you for the egg."), true);
            return;
        }

        com.dragonminez.common.stats.character.Character child = VillagerCharacterData.createForRace("namekian", "male");
        // A bad or empty appearance tag is ignored, leaving the default male Namekian character.
        try { child.load(msg.appearance.m_6426_()); } catch (Throwable ignored) {}
        // The race is forced after loading, so the client's tag cannot make the egg hatch any
        // other race.
        child.setRace("namekian");
        VillagerCharacterData.sanitize(child);

        player.m_284548_().m_7731_(pos, ModBlocks.NAMEKIAN_EGG.get().m_49966_(), 3);
        BlockEntity blockEntity = player.m_284548_().m_7702_(pos);
        // If the placed block has no egg block entity, the block is removed and nothing is
        // charged.
        if (!(blockEntity instanceof NamekianEggBlockEntity egg)) {
            player.m_284548_().m_7471_(pos, false);
            return;
        }

        egg.configure(msg.childName, child.save(), player.m_20148_(), player.m_36316_().getName());
        // Lifts the player one block so they are not left standing inside the new egg.
        player.m_6021_(player.m_20185_(), player.m_20186_() + 1.0D, player.m_20189_());
        player.getPersistentData().m_128356_(COOLDOWN, now + COOLDOWN_TICKS);
        payNamekianStatCost(player);
        player.m_5661_(Component.m_237113_("A Namekian egg has been created. It will hatch in one minute."), true);
    }

    /**
     * Takes 5% from each of the six core stats; if the total then reaches zero or below, m_6074_
     * is called on the player.
     */
    private static void payNamekianStatCost(ServerPlayer player) {
        player.getCapability(StatsCapability.INSTANCE).ifPresent(stats -> {
            Stats values = stats.getStats();
            values.setStrength(reduce(values.getStrength()));
            values.setStrikePower(reduce(values.getStrikePower()));
            values.setResistance(reduce(values.getResistance()));
            values.setVitality(reduce(values.getVitality()));
            values.setKiPower(reduce(values.getKiPower()));
            values.setEnergy(reduce(values.getEnergy()));
            if (values.getTotalStats() <= 0) player.m_6074_();
        });
    }

    private static int reduce(int value) {
        // Rounds down, e.g. 100 gives 95, 19 gives 18 and 1 gives 0; zero or negative gives 0.
        return value <= 0 ? 0 : Math.max(0, (int) Math.floor(value * 0.95D));
    }

    private static void createBioAndroidChild(ServerPlayer player, CreateNamekianEggPacket msg) {
        int count = player.getPersistentData().m_128451_(BIO_CHILD_COUNT);
        int amount = Math.max(1, Math.min(10, msg.childAmount()));
        // Limits the batch to what remains under the cap, e.g. 7 made and 5 requested gives 3; at
        // 10 made it is 0.
        amount = Math.min(amount, 10 - count);
        if (amount <= 0) { player.m_5661_(Component.m_237113_("You already created the maximum of 10 Cell Juniors."), true); return; }
        if (!hasBreedingKiSkills(player)) { player.m_5661_(Component.m_237113_("Cell Junior creation requires Ki Control, Ki Manipulation, and Ki Infusion."), true); return; }
        int requested = amount;
        player.getCapability(StatsCapability.INSTANCE).ifPresent(stats -> {
            // 100 TP per child, so 3 children cost 300; with too few points nothing spawns and the
            // count stays.
            float cost = 100f * requested;
            if (stats.getResources().getTrainingPoints() < cost) { player.m_5661_(Component.m_237113_("Creating " + requested + " Cell Juniors costs " + (int) cost + " TP."), true); return; }
            for (int i = 0; i < requested; i++) spawnCopiedChild(player, msg, "bioandroid", msg.childName().isBlank() ? "Cell Junior" : msg.childName(), stats);
            // Points are taken and the count stored only after all children spawn; a missing stats
            // capability skips all of it with no message.
            stats.getResources().removeTrainingPoints(cost); player.getPersistentData().m_128405_(BIO_CHILD_COUNT, count + requested);
            player.m_5661_(Component.m_237113_(requested + " Cell Junior(s) created (" + (count + requested) + "/10)."), true);
        });
    }

    private static void createFrostDemonChild(ServerPlayer player, CreateNamekianEggPacket msg) {
        if (!hasBreedingKiSkills(player)) { player.m_5661_(Component.m_237113_("Frost Demon offspring requires Ki Control, Ki Manipulation, and Ki Infusion."), true); return; }
        // Only one child is made here: childAmount is ignored and no cooldown is set.
        ItemStack held = player.m_21205_(); String itemId = ForgeRegistries.ITEMS.getKey(held.m_41720_()).m_135815_();
        // Any main-hand item whose registry path contains "flesh" counts, and one of it is used
        // up.
        if (held.m_41619_() || !itemId.contains("flesh")) { player.m_5661_(Component.m_237113_("Hold flesh in your main hand to create the child."), true); return; }
        held.m_41774_(1); player.getCapability(StatsCapability.INSTANCE).ifPresent(stats -> spawnCopiedChild(player, msg, "frostdemon", msg.childName().isBlank() ? "Frost Demon Child" : msg.childName(), stats));
    }

    private static void spawnCopiedChild(ServerPlayer player, CreateNamekianEggPacket msg, String race, String name, StatsData stats) {
        Villager child = EntityType.f_20492_.m_20615_(player.m_284548_());
        // The child starts at the player's position and yaw with pitch 0.
        if (child == null) return; child.m_6863_(true); child.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0f); child.m_6593_(Component.m_237113_(name));
        child.getPersistentData().m_128359_("dmz_race", race);
        // Parent, follow-owner and squad-owner all get the player's UUID, so the child joins and
        // follows that player.
        child.getPersistentData().m_128362_("dmz_child_parent", player.m_20148_()); child.getPersistentData().m_128362_("dmz_follow_owner", player.m_20148_()); child.getPersistentData().m_128362_("dmz_squad_owner", player.m_20148_()); child.getPersistentData().m_128379_("dmz_following", true); child.getPersistentData().m_128379_("dmz_combat_child", true); VillagerCharacterData.recordPlayerParent(child, player);
        if ("bioandroid".equals(race)) {
            // Cell Juniors get a fixed blue juvenile look, and the player's own character is kept
            // as text under the adult-appearance key.
            com.dragonminez.common.stats.character.Character juvenile = VillagerCharacterData.createForRace("bioandroid", "male"); juvenile.setBodyColor("#3278FF"); juvenile.setBodyColor2("#62C8FF"); juvenile.setBodyColor3("#2149B8"); juvenile.setAuraColor("#4AA8FF"); VillagerCharacterData.save(child, juvenile);
            child.getPersistentData().m_128365_("dmz_cell_junior_adult_appearance", stats.getCharacter().save().m_6426_());
        }
        // The 17 values reuse the player's six core stats in fixed slots, with the constant 5 in
        // the other slots.
        Stats p = stats.getStats(); VillagerStatsData.set(child, new VillagerStatsData.Values(p.getStrength(), p.getStrikePower(), p.getResistance(), p.getVitality(), p.getKiPower(), p.getEnergy(), p.getStrikePower(), p.getStrikePower(), 5,5,5,5, p.getKiPower(),5, p.getKiPower(), p.getKiPower(), p.getResistance()));
        // Copies only catalog skills the player already has, with the catalog's power, ki and
        // cooldown figures.
        for (NpcSkillCatalog.Entry entry : NpcSkillCatalog.all()) if (stats.getSkills().hasSkill(entry.id())) VillagerTrainingData.addSkill(child, new VillagerTrainingData.Skill(entry.id(), entry.name(), entry.description(), entry.power(), entry.ki(), entry.cooldown()));
        player.m_284548_().m_7967_(child);
    }

    private static boolean hasBreedingKiSkills(ServerPlayer player) {
        // All three ki skills are needed; a player with no stats capability fails.
        return player.getCapability(StatsCapability.INSTANCE).map(stats -> stats.getSkills().hasSkill("kicontrol") && stats.getSkills().hasSkill("kimanipulation") && stats.getSkills().hasSkill("ki_infusion")).orElse(false);
    }

    private static void createCustomRaceChild(ServerPlayer player, CreateNamekianEggPacket msg, String race, NpcRaceConfig.Profile profile) {
        long now = player.m_284548_().m_46467_();
        // Uses the same cooldown key as the Namekian egg, so either path blocks the other for five
        // minutes.
        if (now < player.getPersistentData().m_128454_(COOLDOWN)) { player.m_5661_(Component.m_237113_("You must wait before creating another child."), true); return; }
        Villager child = EntityType.f_20492_.m_20615_(player.m_284548_()); if (child == null) return;
        child.m_6863_(true); child.m_7678_(player.m_20185_(), player.m_20186_(), player.m_20189_(), player.m_146908_(), 0f); child.m_6593_(Component.m_237113_(msg.childName().isBlank()?"Alien Child":msg.childName()));
        child.getPersistentData().m_128359_("dmz_race", race);
        // A requested mode counts only if it is egg, magical or gender in any case and is then
        // lowercased, e.g. "EGG" gives "egg"; anything else uses the profile's breedingMode.
        String requested = msg.offspringMode(); String mode = "egg".equalsIgnoreCase(requested)||"magical".equalsIgnoreCase(requested)||"gender".equalsIgnoreCase(requested) ? requested.toLowerCase() : profile.breedingMode(); child.getPersistentData().m_128359_("dmz_custom_offspring_mode", mode);
        child.getPersistentData().m_128362_("dmz_child_parent", player.m_20148_()); VillagerCharacterData.recordPlayerParent(child, player);
        // Without a stats capability the child still spawns, but with no copied stats.
        player.getCapability(StatsCapability.INSTANCE).ifPresent(stats -> { Stats p=stats.getStats(); VillagerStatsData.set(child, new VillagerStatsData.Values(p.getStrength(),p.getStrikePower(),p.getResistance(),p.getVitality(),p.getKiPower(),p.getEnergy(),p.getStrikePower(),p.getStrikePower(),5,5,5,5,p.getKiPower(),5,p.getKiPower(),p.getKiPower(),p.getResistance())); });
        player.m_284548_().m_7967_(child); player.getPersistentData().m_128356_(COOLDOWN, now + COOLDOWN_TICKS); player.m_5661_(Component.m_237113_("Your " + mode + "-born custom-race child has arrived."), true);
    }

    public static boolean isNamekian(ServerPlayer player) {
        return player.getCapability(StatsCapability.INSTANCE)
                .map(stats -> isNamekianRace(stats.getCharacter().getRaceName()))
                .orElse(false);
    }

    private static boolean isNamekianRace(String race) {
        if (race == null) return false;
        String normalized = VillagerCharacterData.normalizeRace(race);
        // The contains check already covers both exact matches, so any normalized name with
        // "namek" in it passes.
        return "namekian".equals(normalized) || "namek".equals(normalized) || normalized.contains("namek");
    }

    private static boolean isBioAndroid(ServerPlayer player) {
        return player.getCapability(StatsCapability.INSTANCE).map(stats -> { String race=VillagerCharacterData.normalizeRace(stats.getCharacter().getRaceName()); return race.contains("bioandroid")||race.equals("bio_android")||race.equals("bio android"); }).orElse(false);
    }

    private static boolean isFrostDemon(ServerPlayer player) {
        return player.getCapability(StatsCapability.INSTANCE).map(stats -> { String race=VillagerCharacterData.normalizeRace(stats.getCharacter().getRaceName()); return race.contains("frostdemon")||race.equals("frost_demon")||race.equals("frost demon"); }).orElse(false);
    }

    private static String playerRace(ServerPlayer player) {
        // Returns an empty string when there is no stats capability; that empty string is then
        // passed to NpcRaceConfig.profile.
        return player.getCapability(StatsCapability.INSTANCE).map(stats -> VillagerCharacterData.normalizeRace(stats.getCharacter().getRaceName())).orElse("");
    }
}
