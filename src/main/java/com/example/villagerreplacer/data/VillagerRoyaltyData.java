/*
 * Records on a villager, under the dmz_prince key of its persistent data, whether it is a prince.
 */
package com.example.villagerreplacer.data;

import net.minecraft.world.entity.npc.Villager;

public final class VillagerRoyaltyData {
    private VillagerRoyaltyData() {
    }

    public static void markPrince(Villager villager, boolean prince) {
        villager.getPersistentData().m_128379_("dmz_prince", prince);
    }
}
