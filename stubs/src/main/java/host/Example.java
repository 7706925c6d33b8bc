// Stand-in for the game host: not the project's code. Plays one short session through the mod.
package host;

import com.dragonminez.common.network.NetworkHandler;
import com.dragonminez.common.network.S2C.ProgressionSyncS2C;
import com.dragonminez.common.stats.*;
import com.example.villagerreplacer.client.VillagerReplacerClient;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.registries.ForgeRegistries;

public final class Example {
    public static void main(String[] args) {
        GameHost host = GameHost.start();
        System.out.println("Loaded villager_replacer on a server with " + host.overworld.m_46472_().m_135782_() + " and " + host.other.m_46472_().m_135782_());
        ServerPlayer player = host.join("Piccolo", host.other);
        StatsData stats = player.getCapability(StatsCapability.INSTANCE).orElse(null);
        stats.getCharacter().setRace("namekian");
        stats.getStats().setStrength(40);
        NetworkHandler.sendToTrackingEntityAndSelf(new ProgressionSyncS2C(player), player);
        System.out.println("Piccolo joined " + host.other.m_46472_().m_135782_() + " as a Namekian with STR " + stats.getStats().getStrength());

        Villager a = host.villager(host.other, 5, 5), b = host.villager(host.other, 6, 5);
        Villager baby = host.breed(a, b);
        System.out.println("Two villagers bred: " + (baby == null ? "the birth was cancelled (" + race(a) + " + " + race(b) + ")" : "a " + race(baby) + " baby"));

        VillagerReplacerClient.EGG.press();
        host.tick(1);
        System.out.println("Egg key opens " + Minecraft.m_91087_().f_91080_.getClass().getSimpleName());
        host.click("CREATE OFFSPRING");
        System.out.println("STR after the egg: " + stats.getStats().getStrength() + ", block at the egg: " + ForgeRegistries.BLOCKS.getKey(host.other.m_8055_(player.m_20183_().below()).m_60734_()));
        host.tick(1200);
        for (Entity e : host.other.m_8583_())
            if (e instanceof Villager v && v.getPersistentData().m_128471_("dmz_namekian_egg_child"))
                System.out.println("Hatched: " + v.m_7755_().getString() + ", a " + race(v) + (v.m_6162_() ? " baby" : ""));
        System.out.println("The mod said to Piccolo:");
        Minecraft.m_91087_().f_91074_.shown.forEach(s -> System.out.println("  " + s));
    }

    private static String race(Villager v) {
        return v.getPersistentData().m_128461_("dmz_race");
    }
}
