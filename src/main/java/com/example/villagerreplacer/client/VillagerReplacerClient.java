/*
 * Client-only wiring. Four key mappings are registered on the mod bus, and the nested Keys class,
 * on the Forge bus, checks them at the end of each client tick and opens the matching screen.
 * entity resolves a network id to the local player or a client-level entity, and show prints a
 * message to the local player. Two classes are needed because key registration and tick events
 * arrive on different buses.
 */
package com.example.villagerreplacer.client;

import com.example.villagerreplacer.client.gui.DragonBallCreationScreen;
import com.example.villagerreplacer.client.gui.NamekianEggScreen;
import com.example.villagerreplacer.client.gui.PlayerGenderScreen;
import com.example.villagerreplacer.client.gui.PlayerGroupScreen;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client only: a key per screen (G, H, J, K) and the lookups of the packets sent to the client.
 */
@Mod.EventBusSubscriber(modid = "villager_replacer", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class VillagerReplacerClient {
    /**
     * These are static instances, so the same four objects are registered in onRegisterKeys and
     * polled in onClientTick.
     */
    public static final KeyMapping GROUP = key("group", 71), GENDER = key("gender", 72), EGG = key("egg", 74), DRAGON_BALLS = key("dragon_balls", 75);

    /**
     * The translation key is built from the name: key("egg", 74) gives key.villager_replacer.egg
     * in the villager_replacer category.
     */
    private static KeyMapping key(String name, int glfwKey) {return new KeyMapping("key.villager_replacer." + name, glfwKey, "key.categories.villager_replacer");}

    @SubscribeEvent public static void onRegisterKeys(RegisterKeyMappingsEvent event) {event.register(GROUP); event.register(GENDER); event.register(EGG); event.register(DRAGON_BALLS);}

    /**
     * The local player for its own id, else the client level's entity, or null.
     */
    public static Entity entity(int id) {Minecraft mc = Minecraft.m_91087_(); return mc.f_91074_ != null && mc.f_91074_.m_19879_() == id ? mc.f_91074_ : mc.f_91073_ == null ? null : mc.f_91073_.m_6815_(id);}

    /**
     * Does nothing when no local player exists, such as before a world is joined.
     */
    public static void show(Component message) {if (Minecraft.m_91087_().f_91074_ != null) Minecraft.m_91087_().f_91074_.m_5661_(message, false);}

    @Mod.EventBusSubscriber(modid = "villager_replacer", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class Keys {
        @SubscribeEvent public static void onClientTick(TickEvent.ClientTickEvent event) {
            Minecraft mc = Minecraft.m_91087_();
            // Only the END phase is handled, so the key checks run once per tick. Without a local
            // player, no screen opens.
            if (event.phase != TickEvent.Phase.END || mc.f_91074_ == null) return;
            // Focused on the villager under the crosshair, else none (-1).
            if (GROUP.m_90859_()) mc.m_91152_(new PlayerGroupScreen(null, mc.f_91077_ instanceof EntityHitResult hit && hit.m_82443_() instanceof Villager v ? v.m_19879_() : -1));
            if (GENDER.m_90859_()) mc.m_91152_(new PlayerGenderScreen());
            if (EGG.m_90859_()) mc.m_91152_(new NamekianEggScreen());
            if (DRAGON_BALLS.m_90859_()) mc.m_91152_(new DragonBallCreationScreen());
        }
    }
}
