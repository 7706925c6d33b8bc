/*
 * Teaches an owned villager a skill by id. The server finds the matching entry in NpcSkillCatalog
 * and copies its name, description, power, ki and cooldown into the villager's skill data. An id
 * with no catalog entry changes nothing and sends no reply.
 */
package com.example.villagerreplacer.network;

import com.example.villagerreplacer.data.NpcSkillCatalog;
import com.example.villagerreplacer.data.VillagerTrainingData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public record TrainVillagerPacket(int entityId, String skillId) {
    public static void encode(TrainVillagerPacket msg, FriendlyByteBuf buf) {buf.m_130130_(msg.entityId); buf.m_130072_(msg.skillId, 64);}
    public static TrainVillagerPacket decode(FriendlyByteBuf buf) {return new TrainVillagerPacket(buf.m_130242_(), buf.m_130136_(64));}
    public static void handle(TrainVillagerPacket msg, Supplier<NetworkEvent.Context> ctx) {
        OwnedVillager.handle(ctx, msg.entityId, (player, v) -> {
            for (NpcSkillCatalog.Entry e : NpcSkillCatalog.all()) if (e.id().equals(msg.skillId)) VillagerTrainingData.addSkill(v, new VillagerTrainingData.Skill(e.id(), e.name(), e.description(), e.power(), e.ki(), e.cooldown()));
        });
    }
}
