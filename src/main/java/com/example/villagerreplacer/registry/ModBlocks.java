/*
 * Registers the Namekian egg block, its block entity type and the omnidimensional dragon radar
 * item under the villager_replacer namespace. It also provides lookups for DragonMineZ's seven
 * Namekian balls, as both blocks and items. The three DeferredRegisters must be registered on the
 * mod event bus before these entries exist, and each RegistryObject only resolves after
 * registration has run.
 */
package com.example.villagerreplacer.registry;

import com.example.villagerreplacer.block.NamekianEggBlock;
import com.example.villagerreplacer.block.NamekianEggBlockEntity;
import com.example.villagerreplacer.item.OmnidimensionalDragonRadarItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "villager_replacer");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "villager_replacer");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "villager_replacer");

    public static final RegistryObject<Block> NAMEKIAN_EGG = BLOCKS.register("namekian_egg", NamekianEggBlock::new);
    /**
     * NAMEKIAN_EGG.get() is called inside the supplier, so it runs at registration time, after
     * blocks are registered, rather than when this class loads.
     */
    public static final RegistryObject<BlockEntityType<NamekianEggBlockEntity>> NAMEKIAN_EGG_BLOCK_ENTITY = BLOCK_ENTITIES.register("namekian_egg",
            () -> BlockEntityType.Builder.m_155273_(NamekianEggBlockEntity::new, NAMEKIAN_EGG.get()).m_58966_(null));
    public static final RegistryObject<Item> OMNIDIMENSIONAL_DRAGON_RADAR = ITEMS.register("omnidimensional_dragon_radar", OmnidimensionalDragonRadarItem::new);

    /**
     * DragonMineZ's Namekian balls dball1_namek to dball7_namek, looked up by name on each get, so
     * they resolve after DragonMineZ registers them. Without DragonMineZ each gives air.
     */
    public static final List<Supplier<Block>> PLAYER_DRAGON_BALLS = dragonMineZBalls(ForgeRegistries.BLOCKS, Blocks.AIR);
    /**
     * The item list matches the block list index for index; for example, index 0 is dball1_namek
     * in both lists.
     */
    public static final List<Supplier<Item>> PLAYER_DRAGON_BALL_ITEMS = dragonMineZBalls(ForgeRegistries.ITEMS, Items.f_41852_);

    private ModBlocks() {
    }

    /**
     * Returns seven suppliers in ball order, so index i holds ball i+1; for example, index 6 is
     * dball7_namek.
     */
    private static <T> List<Supplier<T>> dragonMineZBalls(IForgeRegistry<T> registry, T absent) {
        List<Supplier<T>> balls = new ArrayList<>();
        for (int i = 1; i <= 7; i++) {
            // A fresh id is built on each pass because the lambda cannot capture the changing loop
            // variable i.
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("dragonminez", "dball" + i + "_namek");
            balls.add(() -> {
                T value = registry.getValue(id);
                return value == null ? absent : value;
            });
        }
        // List.copyOf makes the result unmodifiable, so callers cannot add balls to or remove
        // balls from the shared static lists.
        return List.copyOf(balls);
    }
}
