/*
 * An egg's child name, saved character tag, owner and age, with the age counted up on each server
 * tick. Once the age reaches HATCH_TICKS, hatch spawns a baby villager carrying that character at
 * the block's centre and then removes the block. configure fills the fields when the egg is
 * placed. The save and load methods write and read the same keys, so a reloaded egg keeps its
 * child and its progress.
 */
package com.example.villagerreplacer.block;

import com.example.villagerreplacer.data.VillagerCharacterData;
import com.example.villagerreplacer.registry.ModBlocks;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public final class NamekianEggBlockEntity extends BlockEntity {
    /** One minute at 20 ticks per second. */
    private static final int HATCH_TICKS = 1200;

    /**
     * An unconfigured egg still hatches: a blank name becomes "Namekian Child" in hatch.
     */
    private String childName = "";
    private CompoundTag character = new CompoundTag();
    /**
     * A null owner means no parent is recorded at hatching. It also means save writes no Owner
     * key, so load reads the owner back as null.
     */
    private UUID owner;
    private String ownerName = "";
    private int age;

    public NamekianEggBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlocks.NAMEKIAN_EGG_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * The character tag is kept as passed rather than copied, so the caller should not change it
     * afterwards.
     */
    public void configure(String name, CompoundTag character, UUID owner, String ownerName) {
        this.childName = name;
        this.character = character;
        this.owner = owner;
        this.ownerName = ownerName;
        m_6596_();
    }

    void tick(ServerLevel level) {
        // The age is saved with the egg, so a reloaded egg keeps counting where it stopped.
        age++;
        m_6596_();
        // With HATCH_TICKS at 1200, the 1200th tick hatches the egg. The >= also hatches an egg
        // whose loaded age is already at or past the limit.
        if (age >= HATCH_TICKS) hatch(level);
    }

    private void hatch(ServerLevel level) {
        BlockPos pos = m_58899_();
        // The create call can give null. Then no child spawns, but the block is still removed
        // below.
        Villager child = EntityType.f_20492_.m_20615_(level);
        if (child != null) {
            child.m_6863_(true);
            child.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, 0.0F, 0.0F);
            // The look starts as a namekian male and the stored tag is loaded over it. The result
            // is written into the child's persistent data.
            com.dragonminez.common.stats.character.Character look = VillagerCharacterData.createForRace("namekian", "male");
            look.load(character);
            VillagerCharacterData.save(child, look);
            child.getPersistentData().m_128379_("dmz_namekian_egg_child", true);
            child.m_6593_(Component.m_237113_(childName.isBlank() ? "Namekian Child" : childName));
            if (owner != null) {
                // The parent UUID is written even when the owner is offline; the fuller record
                // needs the owner online.
                child.getPersistentData().m_128362_("dmz_child_parent", owner);
                ServerPlayer parent = level.m_7654_().m_6846_().m_11259_(owner);
                if (parent != null) VillagerCharacterData.recordPlayerParent(child, parent);
            }
            level.m_7967_(child);
        }
        // This sits outside the null check, so the egg goes away whether or not a child was made.
        level.m_7471_(pos, false);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("ChildName", childName);
        tag.m_128365_("Character", character);
        if (owner != null) tag.m_128362_("Owner", owner);
        tag.m_128359_("OwnerName", ownerName);
        tag.m_128405_("Age", age);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        childName = tag.m_128461_("ChildName");
        character = tag.m_128469_("Character");
        // Owner is read only when present, which mirrors the save side skipping a null owner.
        owner = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        ownerName = tag.m_128461_("OwnerName");
        age = tag.m_128451_("Age");
    }
}
