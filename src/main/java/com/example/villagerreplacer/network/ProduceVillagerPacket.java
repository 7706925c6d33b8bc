/*
 * Lets a villager's owner have it produce a baby. After the ownership check, the server creates a
 * new villager beside the parent and gives it a character of the parent's race, either male or
 * female, chosen per baby. It then links the baby to the parent and adds it to the parent's level.
 */
package com.example.villagerreplacer.network;

import com.example.villagerreplacer.data.VillagerCharacterData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraftforge.network.NetworkEvent;

public record ProduceVillagerPacket(int entityId) {
    public static void encode(ProduceVillagerPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId);}
    public static ProduceVillagerPacket decode(FriendlyByteBuf buf) {return new ProduceVillagerPacket(buf.m_130242_());}
    public static void handle(ProduceVillagerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        OwnedVillager.handle(ctx, msg.entityId, (player, v) -> {
            // Both the breed check and the server-level test gate creation. A parent that fails
            // either check yields no baby and no message.
            Villager baby = VillagerCharacterData.canBreed(v) && v.m_9236_() instanceof ServerLevel level ? EntityType.f_20492_.m_20615_(level) : null;
            if (baby == null) return;
            baby.m_7678_(v.m_20185_(), v.m_20186_(), v.m_20189_(), v.m_146908_(), 0.0F); baby.m_6863_(true);
            VillagerCharacterData.save(baby, VillagerCharacterData.createForRace(VillagerCharacterData.get(v).getRaceName(), baby.m_217043_().m_188499_() ? "male" : "female"));
            // recordParents receives this villager as one parent and null for the other.
            // dmz_child_parent separately stores the parent's id under its own key.
            VillagerCharacterData.recordParents(baby, v, null); baby.getPersistentData().m_128362_("dmz_child_parent", v.m_20148_());
            // The baby is added to the level last, after its character and parent data are set, so
            // it enters the world already complete.
            v.m_9236_().m_7967_(baby);
        });
    }
}
