/*
 * Handles use of the radar item on the server. It scans every server level for the player's active
 * Dragon Ball positions and picks the nearest one, preferring the player's own dimension. It then
 * tells the player where that ball is and sends every position in the chosen level to that
 * player's client in an OmniRadarPacket. Each server-side use puts the item on a 20-tick cooldown.
 */
package com.example.villagerreplacer.item;

import com.example.villagerreplacer.data.NamekDragonBallDimensionData;
import com.example.villagerreplacer.network.NetworkHandler;
import com.example.villagerreplacer.network.OmniRadarPacket;

import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PacketDistributor;

public final class OmnidimensionalDragonRadarItem extends Item {
    public OmnidimensionalDragonRadarItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player user, InteractionHand hand) {
        // On a non-ServerPlayer the use does nothing and returns m_19090_.
        if (!(user instanceof ServerPlayer player)) {
            return InteractionResultHolder.m_19090_(user.m_21120_(hand));
        }

        ServerLevel bestLevel = null;
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        for (ServerLevel candidate : player.f_8924_.m_129785_()) {
            var data = NamekDragonBallDimensionData.forPlayer(candidate, player);
            if (!data.active()) {
                continue;
            }
            for (long packed : data.positions()) {
                BlockPos pos = BlockPos.m_122022_(packed);
                // Balls in other dimensions rank behind any ball in the player's own dimension
                double distance = candidate == player.m_284548_() ? pos.m_123331_(player.m_20183_()) : Double.MAX_VALUE / 2.0D;
                if (best == null || distance < bestDistance) {
                    best = pos;
                    bestLevel = candidate;
                    bestDistance = distance;
                }
            }
        }

        if (best == null) {
            player.m_5661_(Component.m_237113_("No active player-created Dragon Balls exist."), true);
        } else if (bestLevel != player.m_284548_()) {
            player.m_5661_(Component.m_237113_("Dragon Ball signal: " + bestLevel.m_46472_().m_135782_()
                    + " at X " + best.m_123341_() + ", Y " + best.m_123342_() + ", Z " + best.m_123343_()), false);
        } else {
            // bestDistance is squared, so it is rooted first: a value of 100 shows as 10 blocks.
            player.m_5661_(Component.m_237113_("Nearest Dragon Ball: " + (int) Math.sqrt(bestDistance)
                    + " blocks away at X " + best.m_123341_() + ", Y " + best.m_123342_() + ", Z " + best.m_123343_()), false);
        }

        if (bestLevel != null) {
            // The data is read again so the packet carries all positions in the chosen level, not
            // just the nearest one.
            var data = NamekDragonBallDimensionData.forPlayer(bestLevel, player);
            var positions = new ArrayList<BlockPos>();
            for (long packed : data.positions()) {
                positions.add(BlockPos.m_122022_(packed));
            }
            NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new OmniRadarPacket(bestLevel.m_46472_().m_135782_().toString(), positions));
        }

        // The cooldown applies even when no ball was found.
        player.m_36335_().m_41524_(this, 20);
        return InteractionResultHolder.m_19096_(user.m_21120_(hand));
    }
}
