package com.example.villagerreplacer.data;

import com.example.villagerreplacer.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * One player's Dragon Ball set in one level. begin starts a set and record adds its balls; the
 * balls of an earlier set move to the retired list, whose blocks purgeRetiredBlocks takes away.
 */
public final class NamekDragonBallDimensionData extends SavedData {
    private UUID owner;
    private boolean active;
    private int scale;
    private final List<Long> positions = new ArrayList<>();
    private final List<Long> retired = new ArrayList<>();

    public static String keyFor(ServerPlayer player) {
        return "villager_replacer_balls_" + player.m_20148_();
    }

    public static NamekDragonBallDimensionData load(CompoundTag tag) {
        NamekDragonBallDimensionData data = new NamekDragonBallDimensionData();
        if (tag.m_128403_("Owner")) data.owner = tag.m_128342_("Owner");
        data.active = tag.m_128471_("Active");
        data.scale = tag.m_128451_("Scale");
        for (long packed : tag.m_128467_("Positions")) data.positions.add(packed);
        for (long packed : tag.m_128467_("Retired")) data.retired.add(packed);
        return data;
    }

    /**
     * A set stays active only while its owner's NamekDragonBallSet tag names this level. Once the
     * tag is gone (revoked) or names another level, the set retires here.
     */
    public static NamekDragonBallDimensionData forPlayer(ServerLevel level, ServerPlayer player) {
        NamekDragonBallDimensionData data = level.getDataStorage().computeIfAbsent(
                NamekDragonBallDimensionData::load, NamekDragonBallDimensionData::new, keyFor(player));
        String setLevel = player.getPersistentData().m_128469_("NamekDragonBallSet").m_128461_("Dimension");
        if (data.active && !level.m_46472_().m_135782_().toString().equals(setLevel)) {
            data.retire();
            data.active = false;
        }
        return data;
    }

    public boolean active() {
        return active;
    }

    /** True while an active set has balls recorded in this level. */
    public boolean occupied() {
        return active && !positions.isEmpty();
    }

    public List<Long> positions() {
        return List.copyOf(positions);
    }

    public void begin(UUID owner) {
        retire();
        this.owner = owner;
        active = true;
        m_77762_();
    }

    public void record(BlockPos pos, int scale) {
        positions.add(pos.m_121878_());
        this.scale = scale;
        m_77762_();
    }

    /** Removes every retired position that still holds one of the seven ball blocks. */
    public void purgeRetiredBlocks(ServerLevel level) {
        for (long packed : retired) {
            BlockPos pos = BlockPos.m_122022_(packed);
            Block block = level.m_8055_(pos).m_60734_();
            if (ModBlocks.PLAYER_DRAGON_BALLS.stream().anyMatch(ball -> ball.get() == block)) level.m_7471_(pos, false);
        }
        retired.clear();
        m_77762_();
    }

    private void retire() {
        retired.addAll(positions);
        positions.clear();
        m_77762_();
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        if (owner != null) tag.m_128362_("Owner", owner);
        tag.m_128379_("Active", active);
        tag.m_128405_("Scale", scale);
        tag.m_128428_("Positions", positions);
        tag.m_128428_("Retired", retired);
        return tag;
    }
}
