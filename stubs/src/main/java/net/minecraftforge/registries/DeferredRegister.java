// Stand-in for Forge: not the project's code.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.*;

public class DeferredRegister<T> {
    private final IForgeRegistry<T> registry;
    private final String modid;
    private final List<Runnable> entries = new ArrayList<>();
    private DeferredRegister(IForgeRegistry<T> registry, String modid) { this.registry = registry; this.modid = modid; }
    public static <T> DeferredRegister<T> create(IForgeRegistry<T> registry, String modid) { return new DeferredRegister<>(registry, modid); }

    /**
     * Duplicate names are not caught here; Forge throws at once, this stub only when the registry
     * rejects them.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> o = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        entries.add(() -> registry.register(o.id, o.value = supplier.get()));
        return o;
    }

    public void register(IEventBus modBus) { modBus.register(this); }
    @SubscribeEvent public void onRegister(RegisterEvent e) { if (e.registry == registry) entries.forEach(Runnable::run); }
}
