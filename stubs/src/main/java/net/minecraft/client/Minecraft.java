// Stand-in for Minecraft: not the project's code.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.phys.HitResult;

/**
 * setScreen always uses 1280 by 720, unlike Minecraft, which takes the window's scaled size.
 */
public class Minecraft {
    static final Minecraft INSTANCE = new Minecraft();
    /** player */ public LocalPlayer f_91074_;
    /** level */ public ClientLevel f_91073_;
    /** screen */ public Screen f_91080_;
    /** hitResult */ public HitResult f_91077_;
    /** font */ public final Font f_91062_ = new Font();
    public MinecraftServer server;
    /** getInstance */ public static Minecraft m_91087_() { return INSTANCE; }
    /** setScreen */ public void m_91152_(Screen s) { f_91080_ = s; if (s != null) s.m_6575_(this, 1280, 720); }
    /** getSingleplayerServer */ public MinecraftServer m_91092_() { return server; }
}
