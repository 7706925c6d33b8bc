package com.example.villagerreplacer;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.ProgressionSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.dragonminez.common.stats.StatsData;

import host.GameHost;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/** Shared steps of the tests: a player of a race, its DMZ stats, a key press, what its client was shown. */
final class Play {
    private Play() {
    }

    static StatsData stats(Player player) {
        return player.getCapability(StatsCapability.INSTANCE).orElse(null);
    }

    /** Joins a player of the race, with the skills, and syncs its stats to its client as DragonMineZ does. */
    static ServerPlayer player(GameHost host, ServerLevel level, String race, String... skills) {
        ServerPlayer player = host.join("Tester", level);
        stats(player).getCharacter().setRace(race);
        stats(player).getSkills().learn(skills);
        sync(player);
        return player;
    }

    static void sync(ServerPlayer player) {
        NetworkHandler.sendToTrackingEntityAndSelf(new ProgressionSyncS2C(player), player);
    }

    /** Presses the key and lets the client tick, which opens the key's screen. */
    static void press(GameHost host, KeyMapping key) {
        key.press();
        host.tick(1);
    }

    static List<String> shown() {
        return Minecraft.m_91087_().f_91074_.shown;
    }
}
