/*
 * Replaces an owned villager's DragonMineZ character appearance with a tag sent by the client,
 * keeping the race the villager already had. apply is shared with UpdateChildDataPacket, so both
 * packets follow the same rules.
 */
package com.example.villagerreplacer.network;

import com.example.villagerreplacer.data.VillagerCharacterData;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

public record UpdateVillagerAppearancePacket(int entityId, CompoundTag appearance) {
    public static void encode(UpdateVillagerAppearancePacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130079_(msg.appearance);}
    public static UpdateVillagerAppearancePacket decode(FriendlyByteBuf buf) {return new UpdateVillagerAppearancePacket(buf.m_130242_(), buf.m_130260_());}
    public static void handle(UpdateVillagerAppearancePacket msg, Supplier<NetworkEvent.Context> ctx) {OwnedVillager.handle(ctx, msg.entityId, (player, v) -> apply(v, msg.appearance));}

    static void apply(Villager v, CompoundTag look) {
        // The race is read before loading so it can be restored afterwards; a tag that names
        // another race therefore cannot change it.
        com.dragonminez.common.stats.character.Character character = VillagerCharacterData.get(v); String race = character.getRaceName();
        // A malformed tag is ignored, as in CreateNamekianEggPacket.
        try { character.load(look.m_6426_()); } catch (Throwable ignored) {}
        // The order matters: restore the race, then sanitize, then save, so only the cleaned
        // character with its original race is stored.
        character.setRace(race); VillagerCharacterData.sanitize(character); VillagerCharacterData.save(v, character);
    }
}
