// Stand-in for Forge: not the project's code.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public final class NetworkRegistry {
    private static final List<Runnable> CHECKS = new ArrayList<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> clientAccepts, Predicate<String> serverAccepts) {
        // Throws on refusal, where Forge instead rejects the connecting client during its
        // handshake.
        CHECKS.add(() -> { if (!clientAccepts.test(version.get()) || !serverAccepts.test(version.get())) throw new IllegalStateException(name + " refuses version " + version.get()); });
        return new SimpleChannel();
    }

    /** Host side: when a client connects. */
    public static void checkVersions() { CHECKS.forEach(Runnable::run); }
}
