/*
 * Sets the sending player's DragonMineZ character gender from a client choice, then syncs the
 * player's progression to themselves and to everyone tracking them. The server applies its own
 * rules on the server thread, so the requested gender only counts when the player's race leaves
 * the choice open.
 */
package com.example.villagerreplacer.network;

import com.dragonminez.common.network.S2C.ProgressionSyncS2C;
import com.dragonminez.common.stats.StatsCapability;
import com.example.villagerreplacer.data.NpcRaceConfig;

import java.util.Locale;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public record SetPlayerGenderPacket(String gender) {
    public static void encode(SetPlayerGenderPacket msg, FriendlyByteBuf buf) {buf.m_130072_(msg.gender, 16);}
    public static SetPlayerGenderPacket decode(FriendlyByteBuf buf) {return new SetPlayerGenderPacket(buf.m_130136_(16));}
    public static void handle(SetPlayerGenderPacket msg, Supplier<NetworkEvent.Context> ctx) {NetworkEvent.Context context = ctx.get(); context.enqueueWork(() -> apply(context.getSender(), msg.gender)); context.setPacketHandled(true);}

    // PlayerGenderScreen's rules, whatever was sent: Namekian male, a "male"/"female" rule wins, else the choice.
    private static void apply(ServerPlayer player, String requested) {
        if (player == null) return;
        // Nothing happens when the player has no stats capability or no character.
        player.getCapability(StatsCapability.INSTANCE).ifPresent(capability -> {
            com.dragonminez.common.stats.character.Character character = capability.getCharacter();
            if (character == null) return;
            // A null race name becomes an empty string, so the checks below run without a null and
            // fall through to the configured rule for an empty race.
            String race = character.getRaceName() == null ? "" : character.getRaceName();
            String rule = race.toLowerCase(Locale.ROOT).contains("namek") ? "male" : NpcRaceConfig.playerGenderRule(race);
            // Examples: a race whose name contains "namek" always gets male, and a configured
            // "female" rule gives female. Otherwise, "FEMALE" in any letter case gives female, and
            // anything else, even an unknown word, gives male.
            character.setGender("male".equals(rule) || "female".equals(rule) ? rule : "female".equalsIgnoreCase(requested) ? "female" : "male");
            com.dragonminez.common.network.NetworkHandler.sendToTrackingEntityAndSelf(new ProgressionSyncS2C(player), player);
        });
    }
}
