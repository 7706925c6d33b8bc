/*
 * Applies a client's group-management request to the sending player's group data. The action
 * string picks create, rank_name, training, promote or invite, and each action reads value, page
 * and focusNpc as it needs. Work is queued onto the server thread, where apply checks its inputs
 * and then either writes PlayerGroupData or messages players. Actions that change the player's own
 * group data fall through to a final sync of the player's dmz_* data to their client. Promote and
 * invite return early instead, and an unknown action does nothing.
 */
package com.example.villagerreplacer.network;

import com.example.villagerreplacer.data.PlayerGroupData;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

public record GroupActionPacket(String action, String value, int page, int focusNpc) {
    /**
     * The string caps, 16 for action and 256 for value, must match the caps in decode, or a string
     * accepted on one side is rejected on the other.
     */
    public static void encode(GroupActionPacket msg, FriendlyByteBuf buf) {buf.m_130072_(msg.action, 16); buf.m_130072_(msg.value, 256); buf.m_130130_(msg.page); buf.m_130130_(msg.focusNpc);}
    public static GroupActionPacket decode(FriendlyByteBuf buf) {return new GroupActionPacket(buf.m_130136_(16), buf.m_130136_(256), buf.m_130242_(), buf.m_130242_());}
    public static void handle(GroupActionPacket msg, Supplier<NetworkEvent.Context> ctx) {NetworkEvent.Context context = ctx.get(); context.enqueueWork(() -> apply(context.getSender(), msg)); context.setPacketHandled(true);}

    private static void apply(ServerPlayer player, GroupActionPacket msg) {
        if (player == null) return;
        String value = msg.value.trim();
        // page doubles as a rank index and is valid only from 0 to 49; rank_name and promote
        // refuse anything outside that range, for example page 50 or -1.
        boolean page = msg.page >= 0 && msg.page < 50;
        switch (msg.action) {
            case "create" -> {
                // "name|type": the type follows the last '|'; an unknown one becomes ALLIANCE.
                int bar = value.lastIndexOf('|'); String name = (bar < 0 ? value : value.substring(0, bar)).trim(), type = bar < 0 ? "" : value.substring(bar + 1);
                // Examples: "Crane School|GANG" gives the name "Crane School" with type GANG,
                // while "Kai" alone gives an empty type and so ALLIANCE. A blank name or a
                // 33-character name is dropped without any message.
                if (name.isEmpty() || name.length() > 32) return;
                PlayerGroupData.setGroup(player, name, List.of("GANG", "UNIVERSAL_GROUP").contains(type) ? type : "ALLIANCE");
            }
            // A rank name longer than 32 characters is cut to its first 32 characters rather than
            // refused.
            case "rank_name" -> {if (!page) return; PlayerGroupData.setRank(player, msg.page, value.length() > 32 ? value.substring(0, 32) : value);}
            case "training" -> {
                // Example: " kick, , blast " becomes [kick, blast]. Empty pieces are dropped
                // before the 1-to-5 count check, so ",," counts as zero skills.
                List<String> skills = Arrays.stream(value.split(",")).map(String::trim).filter(s -> !s.isEmpty()).toList();
                if (skills.isEmpty() || skills.size() > 5) {tell(player, "Trainer skills: 1 to 5"); return;}
                PlayerGroupData.setTraining(player, skills);
            }
            case "promote" -> {
                // dmz_group_rank is page + 1 (1-50); 0 is no rank. Only the villager is synced.
                Villager v = OwnedVillager.find(player, msg.focusNpc);
                if (v == null || !page) {tell(player, "No villager of yours to promote"); return;}
                v.getPersistentData().m_128405_("dmz_group_rank", msg.page + 1);
                // The confirmation looks up the rank name at the same page index, so page 3
                // reports the player's fourth rank name, the one stored as rank 4.
                VillagerReplacerClientSync.toPlayer(player, v); tell(player, v.m_7755_().getString() + " is now " + PlayerGroupData.ranks(player).get(msg.page)); return;
            }
            case "invite" -> {
                // The invitee is looked up by name among online players. The invitation is only a
                // chat message; no group data is written for either player.
                ServerPlayer target = player.f_8924_.m_6846_().m_11255_(value);
                if (target == null) {tell(player, "No online player named " + value); return;}
                target.m_5661_(Component.m_237113_(player.m_7755_().getString() + " invites you to the group " + PlayerGroupData.name(player)), false);
                tell(player, "Invitation sent to " + value); return;
            }
            default -> {return;}
        }
        // Only create, rank_name and a valid training reach this line, so the client receives the
        // player's changed group data after each of them.
        VillagerReplacerClientSync.toPlayer(player, player);
    }

    private static void tell(ServerPlayer player, String text) {player.m_5661_(Component.m_237113_(text), true);}
}
