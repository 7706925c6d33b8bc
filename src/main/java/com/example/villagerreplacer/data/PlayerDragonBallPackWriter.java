/*
 * Builds two JSON documents for a player's Dragon Ball set and writes them pretty-printed into a
 * per-player pack folder. One is a pack.mcmeta; the other is a set file holding the name, owner,
 * owner name, count, scale and dimension.
 */
package com.example.villagerreplacer.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.LevelResource;

public final class PlayerDragonBallPackWriter {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /** The data pack format of Minecraft 1.20.1. */
    private static final int PACK_FORMAT = 15;

    private PlayerDragonBallPackWriter() {
    }

    /**
     * Writes datapacks/villager_replacer_balls_UUID with pack.mcmeta and
     * data/villager_replacer/dragon_balls/UUID.json. One pack per player, so a later set replaces
     * it. A failed write is told to the player and does not undo the set.
     */
    public static void write(ServerPlayer player, String setName, int count, int scale, String dimension) {
        String id = player.m_20148_().toString();
        // The folder name carries the UUID, so each player always gets the same folder and a later
        // set overwrites the same two files.
        Path pack = player.f_8924_.m_129843_(LevelResource.f_78180_).resolve("villager_replacer_balls_" + id);
        JsonObject info = new JsonObject();
        // pack_format and description, nested under "pack", are the fields Minecraft reads from a
        // pack.mcmeta.
        info.addProperty("pack_format", PACK_FORMAT);
        info.addProperty("description", setName);
        JsonObject meta = new JsonObject();
        meta.add("pack", info);
        JsonObject set = new JsonObject();
        set.addProperty("name", setName);
        set.addProperty("owner", id);
        set.addProperty("owner_name", player.m_36316_().getName());
        set.addProperty("count", count);
        set.addProperty("scale", scale);
        set.addProperty("dimension", dimension);
        try {
            // createDirectories makes any missing parents and does not fail when they already
            // exist, so repeat writes need no cleanup. It returns the folder that the set file
            // goes into.
            Path sets = Files.createDirectories(pack.resolve("data/villager_replacer/dragon_balls"));
            Files.writeString(pack.resolve("pack.mcmeta"), GSON.toJson(meta));
            Files.writeString(sets.resolve(id + ".json"), GSON.toJson(set));
        } catch (IOException e) {
            player.m_5661_(Component.m_237113_("Could not write the Dragon Ball data pack: " + e.getMessage()), false);
        }
    }
}
