// Stand-in for Minecraft: not the project's code.
package net.minecraft.server;

import java.util.*;
import net.minecraft.advancements.Advancement;

public class PlayerAdvancements {
    final Map<Advancement, Set<String>> done = new HashMap<>();
    public boolean award(Advancement a, String criterion) { return a.criteria().contains(criterion) && done.computeIfAbsent(a, k -> new HashSet<>()).add(criterion); }
    public Set<String> criteria(Advancement a) { return done.getOrDefault(a, Set.of()); }
    /**
     * Needs every criterion and ignores the requirement groups Minecraft checks.
     */
    public boolean isDone(Advancement a) { return criteria(a).containsAll(a.criteria()); }
}
