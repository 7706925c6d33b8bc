package com.example.villagerreplacer.data;

/** A villager's place in its village, stored by name under dmz_job. */
public enum VillagerJob {
    NONE, LEADER, KING
}
