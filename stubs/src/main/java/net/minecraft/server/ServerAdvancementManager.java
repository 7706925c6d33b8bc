// Stand-in for Minecraft: not the project's code.
package net.minecraft.server;

import com.google.gson.JsonParser;
import java.io.*;
import java.util.Set;
import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    public Advancement getAdvancement(ResourceLocation id) {
        // Parses the classpath JSON on each call and keeps only the criterion names.
        try (InputStream in = getClass().getResourceAsStream("/data/" + id.namespace() + "/advancements/" + id.path() + ".json")) {
            return in == null ? null : new Advancement(id, Set.copyOf(JsonParser.parseReader(new InputStreamReader(in, "UTF-8")).getAsJsonObject().getAsJsonObject("criteria").keySet()));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
