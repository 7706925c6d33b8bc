// Stand-in for Minecraft: not the project's code.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final List<String> shown = new ArrayList<>();
    public LocalPlayer(ClientLevel l, GameProfile p) { super(l, p); }
    /**
     * Only records the text in shown, where Minecraft displays the message in chat or on the
     * action bar.
     */
    public void m_5661_(Component c, boolean actionBar) { shown.add(c.getString()); }
}
