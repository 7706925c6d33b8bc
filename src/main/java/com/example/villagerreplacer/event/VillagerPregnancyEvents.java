/*
 * Forge event handlers that manage villager reproduction. When a vanilla breeding spawn happens
 * between two villagers, it is vetoed if either parent fails canBreed or their races yield no
 * child race; otherwise the baby is stamped with race, gender, parents, a half-Saiyan flag and any
 * royal line. On each living tick a villager follows its owner, and m_6162_ villagers also follow
 * a parent. Namekian and frostdemon villagers reproduce alone on a throttled schedule. Every other
 * villager goes through VillagerPregnancyData's cooldown, conception and pregnancy steps, and
 * giveBirth runs once tickPregnancy reports true. Persistent-data keys carry the links between
 * ticks.
 */
package com.example.villagerreplacer.event;

import com.example.villagerreplacer.data.VillagerCharacterData;
import com.example.villagerreplacer.data.VillagerCivilizationData;
import com.example.villagerreplacer.data.VillagerJob;
import com.example.villagerreplacer.data.VillagerPregnancyData;
import com.example.villagerreplacer.data.VillagerRoyaltyData;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "villager_replacer", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class VillagerPregnancyEvents {
    /**
     * Persistent-data key holding the UUID of the parent a child follows; giveBirth and
     * tryAsexualBirth write it and followParent reads it, while onBabyEntitySpawn does not set it.
     */
    private static final String CHILD_PARENT = "dmz_child_parent";

    private VillagerPregnancyEvents() {
    }

    @SubscribeEvent
    public static void onBabyEntitySpawn(BabyEntitySpawnEvent event) {
        // Breeding that involves any non-villager is left alone.
        if (!(event.getParentA() instanceof Villager parentA) || !(event.getParentB() instanceof Villager parentB)) {
            return;
        }
        // This veto comes before the child check, so a barred parent cancels the spawn whatever
        // entity the child is.
        if (!VillagerCharacterData.canBreed(parentA) || !VillagerCharacterData.canBreed(parentB)) {
            event.setCanceled(true);
            return;
        }
        if (!(event.getChild() instanceof Villager baby)) {
            return;
        }

        String childRace = VillagerCharacterData.childRace(
                VillagerCharacterData.get(parentA).getRaceName(),
                VillagerCharacterData.get(parentB).getRaceName()
        );
        // A blank race marks an incompatible pair, so the vanilla spawn is cancelled instead of
        // producing an untyped baby.
        if (childRace.isBlank()) {
            event.setCanceled(true);
            return;
        }

        String gender = baby.m_217043_().m_188499_() ? "male" : "female";
        VillagerCharacterData.save(baby, VillagerCharacterData.createForRace(childRace, gender));
        VillagerCharacterData.recordParents(baby, parentA, parentB);
        // Only a human and a saiyan, in either order, give true; saiyan with saiyan or human with
        // human give false.
        VillagerCharacterData.markHalfSaiyan(baby,
                "human".equals(VillagerCharacterData.normalizeRace(VillagerCharacterData.get(parentA).getRaceName()))
                        && "saiyan".equals(VillagerCharacterData.normalizeRace(VillagerCharacterData.get(parentB).getRaceName()))
                        || "saiyan".equals(VillagerCharacterData.normalizeRace(VillagerCharacterData.get(parentA).getRaceName()))
                        && "human".equals(VillagerCharacterData.normalizeRace(VillagerCharacterData.get(parentB).getRaceName())));
        inheritRoyalLine(baby, parentA, parentB);
    }

    @SubscribeEvent
    public static void onVillagerTick(LivingEvent.LivingTickEvent event) {
        if (!(event.getEntity() instanceof Villager mother) || mother.m_9236_().m_5776_()) {
            return;
        }
        // followOwner casts the level to ServerLevel, so it must run only after the guard above.
        followOwner(mother);

        // Villagers for which m_6162_ holds only follow (followOwner above, then followParent) and
        // never reach the pregnancy logic.
        if (mother.m_6162_()) {
            followParent(mother);
            return;
        }

        String race = VillagerCharacterData.normalizeRace(VillagerCharacterData.get(mother).getRaceName());
        // These two races skip canBreed and VillagerPregnancyData entirely.
        if ("namekian".equals(race) || "frostdemon".equals(race)) {
            tryAsexualBirth((ServerLevel) mother.m_9236_(), mother, race);
            return;
        }
        // A villager that can no longer breed loses any pregnancy in progress.
        if (!VillagerCharacterData.canBreed(mother)) {
            if (VillagerPregnancyData.isPregnant(mother)) {
                VillagerPregnancyData.cancel(mother);
            }
            return;
        }

        // The cooldown ticks before the level check, and conception is attempted before the
        // pregnancy advances on the same tick.
        VillagerPregnancyData.tickCooldown(mother);
        if (!(mother.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        VillagerPregnancyData.tryConceive(level, mother);
        if (!VillagerPregnancyData.tickPregnancy(mother)) {
            return;
        }

        giveBirth(level, mother);
    }

    /**
     * A father is found only when his UUID resolves to a villager in the mother's own level. A
     * missing father, a father who can't breed or a father who isn't male cancels the pregnancy
     * with no child. Races are normalized before childRace here, while onBabyEntitySpawn passes
     * the raw names.
     */
    private static void giveBirth(ServerLevel level, Villager mother) {
        Villager father = null;
        UUID fatherId = VillagerPregnancyData.father(mother);
        if (fatherId != null && level.m_8791_(fatherId) instanceof Villager candidate) {
            father = candidate;
        }
        if (father == null || !VillagerCharacterData.canBreed(father)
                || !"male".equals(VillagerCharacterData.get(father).getGender())) {
            VillagerPregnancyData.cancel(mother);
            return;
        }

        String motherRace = VillagerCharacterData.normalizeRace(VillagerCharacterData.get(mother).getRaceName());
        String fatherRace = VillagerCharacterData.normalizeRace(VillagerCharacterData.get(father).getRaceName());
        String childRace = VillagerCharacterData.childRace(motherRace, fatherRace);
        if (childRace.isBlank()) {
            VillagerPregnancyData.cancel(mother);
            return;
        }

        Villager baby = EntityType.f_20492_.m_20615_(level);
        if (baby == null) {
            // Returns without finish or cancel, so the pregnancy data stays as it is.
            return;
        }
        baby.m_7678_(mother.m_20185_(), mother.m_20186_(), mother.m_20189_(), mother.m_146908_(), 0.0F);
        baby.m_6863_(true);
        baby.m_6518_(level, level.m_6436_(baby.m_20183_()), MobSpawnType.BREEDING, null, null);
        String gender = baby.m_217043_().m_188499_() ? "male" : "female";
        VillagerCharacterData.save(baby, VillagerCharacterData.createForRace(childRace, gender));
        VillagerCharacterData.recordParents(baby, mother, father);
        VillagerCharacterData.markHalfSaiyan(baby,
                "human".equals(motherRace) && "saiyan".equals(fatherRace)
                        || "saiyan".equals(motherRace) && "human".equals(fatherRace));
        // Links the baby to its mother so followParent can steer it.
        baby.getPersistentData().m_128362_(CHILD_PARENT, mother.m_20148_());
        inheritRoyalLine(baby, mother, father);
        level.m_7967_(baby);
        // The pregnancy is cleared only after the baby has been added to the level.
        VillagerPregnancyData.finish(mother);
    }

    private static void tryAsexualBirth(ServerLevel level, Villager parent, String race) {
        // Each villager checks only once per 12000 ticks, at its own offset. For example, m_19879_
        // 12345 gives offset 345, so it checks at f_19797_ 345, 12345 and so on. floorMod keeps a
        // negative id inside 0..11999.
        if (parent.f_19797_ % 12000 != Math.floorMod(parent.m_19879_(), 12000)) {
            return;
        }
        // A stored next-birth time later than the current game time blocks the birth.
        if (parent.getPersistentData().m_128454_("dmz_asexual_child_next") > level.m_46467_()) {
            return;
        }
        // A further random gate: only a result of 0 from m_188503_(8) lets the birth go ahead.
        if (parent.m_217043_().m_188503_(8) != 0) {
            return;
        }
        Villager child = EntityType.f_20492_.m_20615_(level);
        if (child == null) {
            return;
        }
        child.m_7678_(parent.m_20185_(), parent.m_20186_(), parent.m_20189_(), parent.m_146908_(), 0.0F);
        child.m_6863_(true);
        child.m_6518_(level, level.m_6436_(child.m_20183_()), MobSpawnType.BREEDING, null, null);
        VillagerCharacterData.save(child, VillagerCharacterData.createForRace(race,
                child.m_217043_().m_188499_() ? "male" : "female"));
        // There is no second parent for an asexual birth.
        VillagerCharacterData.recordParents(child, parent, null);
        child.getPersistentData().m_128362_(CHILD_PARENT, parent.m_20148_());
        child.getPersistentData().m_128379_("dmz_namekian_egg_child", "namekian".equals(race));
        // The next asexual birth is allowed no sooner than 240000 ticks after this one.
        parent.getPersistentData().m_128356_("dmz_asexual_child_next", level.m_46467_() + 240000L);
        level.m_7967_(child);
    }

    private static void followParent(Villager child) {
        if (!child.getPersistentData().m_128403_(CHILD_PARENT) || !(child.m_9236_() instanceof ServerLevel level)) {
            return;
        }
        // A stale UUID, or a parent that fails m_6084_, leaves the child standing.
        if (!(level.m_8791_(child.getPersistentData().m_128342_(CHILD_PARENT)) instanceof Villager parent) || !parent.m_6084_()) {
            return;
        }
        // 9.0 compares against the squared distance, so the child moves once the parent is more
        // than 3 blocks away.
        if (child.m_20280_(parent) > 9.0D) {
            child.m_21573_().m_5624_(parent, 1.0D);
        }
    }

    private static void followOwner(Villager villager) {
        // A villager told to follow walks to its owner, when that player is in its level and over
        // 3 blocks away.
        if (villager.getPersistentData().m_128471_("dmz_following") && villager.getPersistentData().m_128403_("dmz_follow_owner")
                && ((ServerLevel) villager.m_9236_()).m_8791_(villager.getPersistentData().m_128342_("dmz_follow_owner")) instanceof Player owner
                && villager.m_20280_(owner) > 9.0D) {
            villager.m_21573_().m_5624_(owner, 1.0D);
        }
    }

    /**
     * The first leader parent wins: first is preferred over second. Kingdom and king are copied
     * only when the royal parent has them.
     */
    private static void inheritRoyalLine(Villager child, Villager first, Villager second) {
        Villager royal = isLeader(first) ? first : (isLeader(second) ? second : null);
        if (royal == null) {
            return;
        }
        VillagerRoyaltyData.markPrince(child, true);
        UUID kingdom = VillagerCivilizationData.kingdom(royal);
        if (kingdom != null) {
            VillagerCivilizationData.setKingdom(child, kingdom);
        }
        UUID king = VillagerCivilizationData.king(royal);
        if (king != null) {
            VillagerCivilizationData.setKing(child, king);
        }
    }

    /**
     * A villager counts as a leader if its job is KING or LEADER, or if it has the
     * dmz_village_leader flag, and null is never a leader.
     */
    private static boolean isLeader(Villager villager) {
        if (villager == null) {
            return false;
        }
        VillagerJob job = VillagerCivilizationData.getJob(villager);
        return job == VillagerJob.KING || job == VillagerJob.LEADER
                || villager.getPersistentData().m_128471_("dmz_village_leader");
    }
}
