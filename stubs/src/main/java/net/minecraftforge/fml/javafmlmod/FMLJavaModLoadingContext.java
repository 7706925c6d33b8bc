// Stand-in for Forge: not the project's code.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public final class FMLJavaModLoadingContext {
    /**
     * Shared by all mods; Forge's is per-mod.
     */
    private static final FMLJavaModLoadingContext CURRENT = new FMLJavaModLoadingContext();
    private final IEventBus modBus = new net.minecraftforge.eventbus.EventBus();
    public static FMLJavaModLoadingContext get() { return CURRENT; }
    public IEventBus getModEventBus() { return modBus; }
}
