// Stand-in for DragonMineZ: not the project's code.
package com.dragonminez.common.init;

import com.dragonminez.common.init.block.entity.DragonBallBlockEntity;
import com.dragonminez.common.init.entities.dragon.DragonWishEntity;
import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

/** Also DragonMineZ's other content and its start (load). */
public final class MainBlockEntities {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "dragonminez");
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "dragonminez");
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "dragonminez");
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "dragonminez");
    private static final List<RegistryObject<Block>> BALLS = new ArrayList<>();
    public static final RegistryObject<BlockEntityType<DragonBallBlockEntity>> DRAGON_BALL_BLOCK_ENTITY = BLOCK_ENTITIES.register("dragon_ball",
            () -> BlockEntityType.Builder.m_155273_(DragonBallBlockEntity::new, BALLS.stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));

    public static void load(net.minecraftforge.eventbus.api.IEventBus modBus) {
        // Only the seven Namek balls are registered here, though DragonMineZ also has Earth Dragon
        // Balls and many more blocks and items.
        for (int i = 1; i <= 7; i++) {
            RegistryObject<Block> ball = BLOCKS.register("dball" + i + "_namek", Ball::new);
            BALLS.add(ball);
            ITEMS.register("dball" + i + "_namek", () -> new BlockItem(ball.get(), new Item.Properties()));
        }
        for (String name : List.of("shenron", "porunga")) ENTITIES.register(name, () -> EntityType.Builder.<DragonWishEntity>m_20704_(DragonWishEntity::new, MobCategory.MISC).m_20712_(name));
        for (DeferredRegister<?> r : List.of(BLOCKS, ITEMS, ENTITIES, BLOCK_ENTITIES)) r.register(modBus);
        com.dragonminez.common.network.NetworkHandler.register();
    }

    static class Ball extends Block implements EntityBlock {
        Ball() { super(BlockBehaviour.Properties.m_284310_()); }
        /** newBlockEntity */
        public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new DragonBallBlockEntity(pos, state); }
    }
}
