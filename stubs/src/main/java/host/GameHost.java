// Stand-in for the game host: not the project's code.
package host;

import com.dragonminez.common.stats.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.client.event.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.*;

/** Loads DragonMineZ and the mod as Forge does, once per JVM; each start() makes a fresh server with its one client. */
public final class GameHost {
    private static boolean loaded;
    public final MinecraftServer server;
    public final ServerLevel overworld, other;

    private GameHost() throws Exception {
        Path dir = Files.createTempDirectory("world");
        FMLPaths.CONFIGDIR.set(Files.createDirectories(dir.resolve("config")));
        if (!loaded) { loaded = true; loadMods(); }
        server = new MinecraftServer(dir);
        overworld = server.createLevel(ResourceLocation.fromNamespaceAndPath("minecraft", "overworld"));
        other = server.createLevel(ResourceLocation.fromNamespaceAndPath("dragonminez", "otherworld"));
    }

    public static GameHost start() {
        try { return new GameHost(); } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static void loadMods() throws Exception {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        com.dragonminez.common.init.MainBlockEntities.load(bus);
        Path root = Path.of(com.example.villagerreplacer.network.NetworkHandler.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (var files = Files.walk(root.resolve("com/example"))) {
            for (Path f : files.filter(f -> f.toString().endsWith(".class")).sorted().toList())
                classes.add(Class.forName(root.relativize(f).toString().replace(f.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", ""), false, GameHost.class.getClassLoader()));
        }
        for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) c.getConstructor().newInstance();
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            // The annotation's list of sides is not checked, so every subscriber is registered;
            // Forge registers one only when the running side is listed.
            if (s != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(c);
        }
        for (var r : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.BLOCK_ENTITY_TYPES)) bus.post(new RegisterEvent(r));
        for (Event e : List.of(new FMLCommonSetupEvent(), new FMLClientSetupEvent(), new EntityRenderersEvent.RegisterRenderers(), new RegisterKeyMappingsEvent())) bus.post(e);
    }

    /** The channels check their versions first; the ServerPlayer and its LocalPlayer each get a new StatsData. */
    public ServerPlayer join(String name, ServerLevel level) {
        net.minecraftforge.network.NetworkRegistry.checkVersions();
        ServerPlayer player = server.join(name, level);
        player.attachCapability(StatsCapability.INSTANCE, new StatsData());
        Minecraft.m_91087_().f_91074_.attachCapability(StatsCapability.INSTANCE, new StatsData());
        return player;
    }

    public void tick(int n) {
        // Only the END phase of the client tick is posted; Forge posts START and then END on each
        // client tick.
        for (int i = 0; i < n; i++) { server.tick(); MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END)); }
    }

    /** Vanilla villager breeding; null when BabyEntitySpawnEvent is canceled. */
    public Villager breed(Villager a, Villager b) {
        ServerLevel level = (ServerLevel) a.m_9236_();
        Villager baby = EntityType.f_20492_.m_20615_(level);
        baby.m_6518_(level, level.m_6436_(baby.m_20183_()), MobSpawnType.BREEDING, null, null);
        if (MinecraftForge.EVENT_BUS.post(new BabyEntitySpawnEvent(a, b, baby))) return null;
        a.m_146762_(6000); b.m_146762_(6000); baby.m_146762_(-24000);
        baby.m_7678_(a.m_20185_(), a.m_20186_(), a.m_20189_(), 0, 0);
        level.m_7967_(baby);
        return baby;
    }

    public Villager villager(ServerLevel level, double x, double z) {
        Villager v = EntityType.f_20492_.m_20615_(level);
        v.m_7678_(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(x), (int) Math.floor(z)), z, 0, 0);
        level.m_7967_(v);
        return v;
    }

    /** Clicks the open screen at the centre of the button whose message starts with text. */
    public void click(String text) {
        Screen s = Minecraft.m_91087_().f_91080_;
        Button b = (Button) s.m_6702_().stream().filter(w -> w instanceof Button x && x.getMessage().getString().startsWith(text)).findFirst().orElseThrow(() -> new IllegalArgumentException("no button " + text));
        s.m_6375_(b.m_252754_() + b.m_5711_() / 2.0, b.m_252907_() + b.m_93694_() / 2.0, 0);
    }
}
