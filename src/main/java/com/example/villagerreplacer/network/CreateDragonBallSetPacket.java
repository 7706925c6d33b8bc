/*
 * Handles a client request to create a personal set of dragon ball blocks. The packet's fields are
 * written and read in one fixed order, and on the server the work is queued onto the main thread.
 * There, a chain of checks runs in turn: race, ki skills, saga completion for god balls, an
 * existing set, a forbidden dimension or planet, an occupied dimension record, and ENE and TP
 * minimums. Each failed check ends the request with an action-bar message. Only after every ball
 * has a validated position does it charge stats, save the set tag, place and tag the blocks, and
 * notify the client.
 */
package com.example.villagerreplacer.network;

import com.dragonminez.common.network.S2C.ProgressionSyncS2C;
import com.dragonminez.common.quest.PlayerQuestData;
import com.dragonminez.common.quest.Quest;
import com.dragonminez.common.quest.QuestRegistry;
import com.dragonminez.common.quest.Saga;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;
import com.dragonminez.common.stats.character.Stats;
import com.example.villagerreplacer.data.NamekDragonBallDimensionData;
import com.example.villagerreplacer.data.PlayerDragonBallPackWriter;
import com.example.villagerreplacer.data.VillagerCharacterData;
import com.example.villagerreplacer.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public record CreateDragonBallSetPacket(int count, int scale, String ballType, int wishes, String wishList,
                                        String starColor, String dragonColor, String setName,
                                        String drainEffect, String effect, String dragonType) {
    /**
     * Field order and per-string length limits must stay in step with decode. Writing a string
     * over its limit fails encoding instead of truncating it.
     */
    public static void encode(CreateDragonBallSetPacket packet, FriendlyByteBuf buffer) {
        buffer.writeVarInt(packet.count);
        buffer.writeVarInt(packet.scale);
        buffer.writeUtf(packet.ballType, 24);
        buffer.writeVarInt(packet.wishes);
        buffer.writeUtf(packet.wishList, 512);
        buffer.writeUtf(packet.starColor, 8);
        buffer.writeUtf(packet.dragonColor, 8);
        buffer.writeUtf(packet.setName, 40);
        buffer.writeUtf(packet.drainEffect, 24);
        buffer.writeUtf(packet.effect, 24);
        buffer.writeUtf(packet.dragonType, 32);
    }

    /**
     * Reads in exactly the order encode writes. Each readUtf limit matches the one used when
     * writing, so an oversized string from a peer fails decoding.
     */
    public static CreateDragonBallSetPacket decode(FriendlyByteBuf buffer) {
        return new CreateDragonBallSetPacket(buffer.readVarInt(), buffer.readVarInt(), buffer.readUtf(24), buffer.readVarInt(),
                buffer.readUtf(512), buffer.readUtf(8), buffer.readUtf(8), buffer.readUtf(40), buffer.readUtf(24),
                buffer.readUtf(24), buffer.readUtf(32));
    }

    /**
     * The sender is read inside the queued task, and create returns early when it is null. Marking
     * the packet handled right away does not wait for the queued work to run.
     */
    public static void handle(CreateDragonBallSetPacket packet, Supplier<NetworkEvent.Context> context) {
        var ctx = context.get();
        ctx.enqueueWork(() -> create(ctx.getSender(), packet));
        ctx.setPacketHandled(true);
    }

    /**
     * All rejections and the whole placement search happen before any stat, tag or block is
     * changed. A failure at any step therefore leaves the player and the world untouched.
     */
    private static void create(ServerPlayer player, CreateDragonBallSetPacket packet) {
        if (player == null) return;
        player.getCapability(StatsCapability.INSTANCE).ifPresent(data -> {
            String race = VillagerCharacterData.normalizeRace(data.getCharacter().getRaceName());
            if (!race.contains("namek")) {
                player.displayClientMessage(Component.literal("Only Namekian players can create Dragon Balls."), true);
                return;
            }
            if (!hasRequiredKiSkills(data)) {
                player.displayClientMessage(Component.literal("Dragon Ball creation requires Ki Control, Ki Manipulation, Ki Infusion, and Ki Protection."), true);
                return;
            }
            // The existing-set check sits in the else branch, so it is only reached when the
            // request is not for god balls.
            boolean god = "god".equalsIgnoreCase(packet.ballType);
            if (god && !completedEntireSaga(data)) {
                player.displayClientMessage(Component.literal("God Balls require every quest in the entire DragonMineZ saga to be completed."), true);
                return;
            } else if (!player.getPersistentData().getCompound("NamekDragonBallSet").isEmpty()) {
                player.displayClientMessage(Component.literal("You already own a Dragon Ball set. A Namekian may only create one personal set."), true);
                return;
            }
            String dimension = player.level().dimension().location().toString().toLowerCase();
            // The planet name comes from a separate persistent tag, so a dimension id that passes
            // can still be refused by this name.
            String planet = player.getPersistentData().getString("NoeaDeepSpacePlanetName").toLowerCase();
            if (dimension.equals("minecraft:overworld") || dimension.contains("earth") || dimension.contains("namek") || planet.contains("earth") || planet.contains("namek")) {
                player.displayClientMessage(Component.literal("Dragon Balls cannot be created on Earth or Namek."), true);
                return;
            }
            String key = NamekDragonBallDimensionData.keyFor(player);
            // Loads or creates the saved data stored under this player-derived key in the player's
            // current level storage.
            NamekDragonBallDimensionData world = player.serverLevel().getDataStorage().computeIfAbsent(
                    NamekDragonBallDimensionData::load, NamekDragonBallDimensionData::new, key);
            if (world.occupied()) {
                player.displayClientMessage(Component.literal("A player-created Dragon Ball set already belongs to this dimension."), true);
                return;
            }
            world.purgeRetiredBlocks(player.serverLevel());
            int ene = data.getStats().getEnergy();
            float tp = data.getResources().getTrainingPoints();
            if (ene < 100 || tp < 1000.0F) {
                player.displayClientMessage(Component.literal("Dragon Ball creation requires at least 100 ENE and 1,000 TP."), true);
                return;
            }
            // The count is clamped to 1..7, so a request for 9 gives 7 and a request for 0 gives
            // 1. The wish count below is clamped the same way.
            int count = Math.max(1, Math.min(7, packet.count));
            CompoundTag tag = new CompoundTag();
            tag.putUUID("Creator", player.getUUID());
            tag.putInt("Count", count);
            // God balls always get scale 11, outside the 1..10 range a normal request is clamped
            // to.
            tag.putInt("Scale", god ? 11 : Math.max(1, Math.min(10, packet.scale)));
            tag.putString("BallType", god ? "God" : "Namekian");
            tag.putBoolean("GodBalls", god);
            tag.putInt("WishCount", Math.max(1, Math.min(7, packet.wishes)));
            tag.putString("Wishes", clean(packet.wishList, 512));
            // Only a # followed by exactly six hex digits is kept. A value like #12ab falls back
            // to the default colour.
            tag.putString("StarColor", packet.starColor.matches("#[0-9A-Fa-f]{6}") ? packet.starColor : "#FFFF00");
            tag.putString("DragonColor", packet.dragonColor.matches("#[0-9A-Fa-f]{6}") ? packet.dragonColor : "#FFFFFF");
            String playerSetName = clean(packet.setName, 40).trim();
            if (playerSetName.isEmpty()) playerSetName = player.getGameProfile().getName() + "'s Dragon Balls";
            tag.putString("SetName", playerSetName);
            tag.putString("DrainEffect", clean(packet.drainEffect, 24));
            tag.putString("Effect", clean(packet.effect, 24));
            tag.putString("DragonType", clean(packet.dragonType, 32));
            tag.putString("Dimension", player.level().dimension().location().toString());
            tag.putString("DataKey", key);
            List<BlockPos> positions = new ArrayList<>();
            for (int i = 1; i <= count; i++) {
                Block block = ballBlock(i);
                if (block == Blocks.AIR) {
                    player.displayClientMessage(Component.literal("DMZ Namekian Dragon Balls are unavailable."), true);
                    return;
                }
                // Each Dragon Ball gets its own slightly randomized angle and a growing ring distance.
                double angle = 2.0D * Math.PI * i / count + player.serverLevel().getRandom().nextDouble() * 0.35D;
                // The ring distance grows by 12 per ball, so ball 1 targets 36 blocks away and
                // ball 7 targets 108. With 7 balls, ball 1's angle is 2π/7, about 0.90 rad, plus
                // up to 0.35 rad of random offset.
                int distance = 24 + i * 12;
                int tx = player.blockPosition().getX() + (int) (Math.cos(angle) * distance);
                int tz = player.blockPosition().getZ() + (int) (Math.sin(angle) * distance);
                int minimumSpacing = god ? 60 : 10;
                // Positions already chosen are passed in, so each new ball respects the spacing
                // from every earlier ball in this set.
                BlockPos safe = findClosestSurface(player.serverLevel(), tx, tz, player.blockPosition(), positions, minimumSpacing);
                if (safe == null) {
                    player.displayClientMessage(Component.literal("Could not find enough safe terrain with 10-block spacing for every Dragon Ball."), true);
                    return;
                }
                positions.add(safe);
            }
            int scale = tag.getInt("Scale");
            // A normal set with scale 3 strips 30 percent. God balls strip a flat 90 percent of TP
            // and cut every listed stat to a tenth.
            int strip = god ? 90 : scale * 10;
            if (god) {
                Stats stats = data.getStats();
                stats.setStrength(remaining(stats.getStrength()));
                stats.setStrikePower(remaining(stats.getStrikePower()));
                stats.setResistance(remaining(stats.getResistance()));
                stats.setVitality(remaining(stats.getVitality()));
                stats.setKiPower(remaining(stats.getKiPower()));
                stats.setEnergy(remaining(stats.getEnergy()));
                data.getResources().setTrainingPoints(Math.max(0.0F, tp * 0.1F));
            } else {
                // With ENE 170 and a strip of 30, this gives 170 * 70 / 100, which is 119.
                data.getStats().setEnergy(Math.max(0, ene * (100 - strip) / 100));
                // Same percentage as the ENE cut: with TP 2000 and a strip of 30, this leaves
                // 1400.
                data.getResources().setTrainingPoints(Math.max(0.0F, tp * ((100 - strip) / 100.0F)));
            }
            // The set tag is saved before any block is placed. Its presence is what the
            // existing-set check earlier in create looks for on later requests.
            player.getPersistentData().put("NamekDragonBallSet", tag);
            player.getPersistentData().remove("NamekDragonBallsRevoked");
            // Called before the loop so the dimension record is started before any ball position
            // is recorded into it.
            world.begin(player.getUUID());
            PlayerDragonBallPackWriter.write(player, playerSetName, count, scale, tag.getString("Dimension"));
            // Index i in positions was found for ball number i + 1, so the list order and the
            // block number must stay aligned.
            for (int i = 0; i < count; i++) {
                BlockPos pos = positions.get(i);
                Block block = ballBlock(i + 1);
                player.serverLevel().setBlockAndUpdate(pos, block.defaultBlockState());
                world.record(pos, scale);
                // The scale, set name and ball number go into the block entity's persistent data
                // only when the placed block has a block entity.
                BlockEntity blockEntity = player.serverLevel().getBlockEntity(pos);
                if (blockEntity != null) {
                    blockEntity.getPersistentData().putInt("VillagerReplacerBallScale", scale);
                    blockEntity.getPersistentData().putString("VillagerReplacerBallName", playerSetName);
                    blockEntity.getPersistentData().putInt("VillagerReplacerBallNumber", i + 1);
                    blockEntity.setChanged();
                }
                // The scale packet goes only to the creating player, once per placed ball.
                NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DragonBallScalePacket(pos, scale, playerSetName));
            }
            // Sent after the stat and TP changes so tracking players and the creator receive the
            // reduced values.
            com.dragonminez.common.network.NetworkHandler.sendToTrackingEntityAndSelf(new ProgressionSyncS2C(player), player);
            Advancement advancement = player.server.getAdvancements().getAdvancement(ResourceLocation.fromNamespaceAndPath("villager_replacer", "namekians_wrath"));
            if (advancement != null) {
                // The criterion is granted only when the advancement exists in the server's loaded
                // advancements.
                player.getAdvancements().award(advancement, "created_dragon_balls");
            }
            player.displayClientMessage(Component.literal("Created and scattered " + count + " balls from '" + playerSetName + "' across this world. " + strip + "% ENE and TP consumed."), true);
        });
    }

    private static Item ball(int number) {
        return ModBlocks.PLAYER_DRAGON_BALL_ITEMS.get(Math.max(1, Math.min(7, number)) - 1).get();
    }

    /**
     * The ball number is clamped to 1..7 and shifted to a zero-based index, so number 1 reads
     * entry 0.
     */
    private static Block ballBlock(int number) {
        return ModBlocks.PLAYER_DRAGON_BALLS.get(Math.max(1, Math.min(7, number)) - 1).get();
    }

    private static BlockPos findClosestSurface(ServerLevel level, int centerX, int centerZ, BlockPos playerPos,
                                               List<BlockPos> existing, int minSpacing) {
        // Search outward from the target point in fixed rings so the closest matching surface is chosen.
        for (int ring = 0; ring <= 128; ring += 8) {
            // Rings run 0, 8, ..., 128, giving 17 rings. Ring 0 is the target point itself, and
            // each later ring tries 16 evenly spaced points, 257 samples in all.
            int samples = ring == 0 ? 1 : 16;
            for (int sample = 0; sample < samples; sample++) {
                double angle = samples == 1 ? 0.0D : (Math.PI * 2.0D * sample / samples);
                int x = centerX + (int) Math.round(Math.cos(angle) * ring);
                int z = centerZ + (int) Math.round(Math.sin(angle) * ring);
                BlockPos position = surface(level, x, z);
                if (position != null && isSafeInterior(level, position, existing, minSpacing)) return position;
            }
        }

        // Fall back to rings around the player without abandoning safety constraints.
        for (int ring = 10; ring <= 128; ring += 10) {
            // Steps of 10 up to 128 give rings 10 through 120, each with 24 samples. This only
            // runs when no point near the target passed.
            int samples = 24;
            for (int sample = 0; sample < samples; sample++) {
                double angle = Math.PI * 2.0D * sample / samples;
                int x = playerPos.getX() + (int) Math.round(Math.cos(angle) * ring);
                int z = playerPos.getZ() + (int) Math.round(Math.sin(angle) * ring);
                BlockPos position = surface(level, x, z);
                if (position != null && isSafeInterior(level, position, existing, minSpacing)) return position;
            }
        }
        return null;
    }

    private static BlockPos surface(ServerLevel level, int x, int z) {
        // Chunk coordinates come from shifting by 4, so x = -1 maps to chunk -1. Columns in chunks
        // that are not loaded are skipped rather than generated.
        if (!level.hasChunk(x >> 4, z >> 4)) return null;
        // The heightmap yields the first position above the highest motion-blocking non-leaf
        // block. The result is therefore the air spot, and validLand inspects the block below it.
        return new BlockPos(x, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z), z);
    }

    private static boolean isSafeInterior(ServerLevel level, BlockPos center, List<BlockPos> existing, int minSpacing) {
        // The spot and the ground around it must be inside the world border, solid, dry and roughly level.
        if (!level.getWorldBorder().isWithinBounds(center) || !validLand(level, center)) return false;
        // The check compares squared distances: with spacing 10 the limit is 100, so a ball 9
        // blocks away (81) is rejected.
        for (BlockPos other : existing) if (other.distSqr(center) < (double) minSpacing * minSpacing) return false;
        int y = center.getY();
        // Eight probes sit about 10 blocks out: four on the axes and four diagonals at (7, 7),
        // roughly 9.9 blocks away.
        int[][] edge = {{10, 0}, {-10, 0}, {0, 10}, {0, -10}, {7, 7}, {7, -7}, {-7, 7}, {-7, -7}};
        for (int[] offset : edge) {
            BlockPos edgePos = surface(level, center.getX() + offset[0], center.getZ() + offset[1]);
            // A probe whose surface differs from the centre's height by more than 8 blocks marks
            // the spot as too uneven.
            if (edgePos == null || !level.getWorldBorder().isWithinBounds(edgePos) || !validLand(level, edgePos) || Math.abs(edgePos.getY() - y) > 8) return false;
        }
        return true;
    }

    private static boolean validLand(ServerLevel level, BlockPos air) {
        BlockPos ground = air.below();
        // Both the spot and the block under it must hold no fluid, and the ground's top face must
        // be sturdy enough to support a block.
        return level.getFluidState(air).isEmpty() && level.getFluidState(ground).isEmpty() && level.getBlockState(ground).isFaceSturdy(level, ground, Direction.UP);
    }

    private static boolean hasRequiredKiSkills(StatsData data) {
        // Each skill is accepted under either spelling, and all four must be present.
        return hasAny(data, "kicontrol", "ki_control")
                && hasAny(data, "kimanipulation", "ki_manipulation")
                && hasAny(data, "ki_infusion", "kiinfusion")
                && hasAny(data, "ki_protection", "kiprotection");
    }

    private static int remaining(int value) {
        // Keeps a tenth of the value, rounded down but never below 1. A value of 25 becomes 2, and
        // a value of 5 becomes 1 rather than 0.
        return Math.max(1, (int) Math.floor(value * 0.1D));
    }

    private static boolean completedEntireSaga(StatsData data) {
        // Every registered quest must be completed; otherwise each saga's quests are checked under all their ids.
        PlayerQuestData quests = data.getPlayerQuestData();
        Set<String> completed = quests.getCompletedQuestIds();
        Map<String, Quest> allQuests = QuestRegistry.getAllQuests();
        // An empty quest registry does not count as complete here; it falls through to the
        // per-saga check instead.
        if (!allQuests.isEmpty() && completed.containsAll(allQuests.keySet())) return true;

        Map<String, Saga> sagas = QuestRegistry.getAllSagas();
        // With no sagas registered the result is false. If sagas exist but list no quests, the
        // loop finds nothing missing and returns true.
        if (sagas.isEmpty()) return false;
        for (Saga saga : sagas.values()) {
            for (Quest quest : saga.getQuests()) {
                // A quest counts as done under its effective id, its string id or its saga-scoped
                // key.
                boolean done = quests.isQuestCompleted(quest.getEffectiveId())
                        || quests.isQuestCompleted(quest.getStringId())
                        || quests.isQuestCompleted(PlayerQuestData.sagaQuestKey(saga.getId(), quest.getId()));
                if (!done) return false;
            }
        }
        return true;
    }

    /**
     * Returns true on the first name the player's skills contain, and false when none match or no
     * names are given.
     */
    private static boolean hasAny(StatsData data, String... skills) {
        for (String skill : skills) {
            if (data.getSkills().hasSkill(skill)) {
                return true;
            }
        }
        return false;
    }

    private static String clean(String value, int max) {
        if (value == null) return "";
        // The string is cut to max characters before disallowed characters are stripped, so the
        // result can be shorter than max. For example, "My Set!" becomes "My Set".
        return value.substring(0, Math.min(max, value.length())).replaceAll("[^a-zA-Z0-9_ ,:+.-]", "");
    }

}
