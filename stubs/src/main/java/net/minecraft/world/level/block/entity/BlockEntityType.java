// Stand-in for Minecraft: not the project's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    public interface BlockEntitySupplier<T extends BlockEntity> { /** create */ T m_155267_(BlockPos p, BlockState s); }

    /**
     * Ignores the supplier and valid blocks; Minecraft's builder keeps both.
     */
    public static class Builder<T extends BlockEntity> {
        /** of */ public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> f, Block... blocks) { return new Builder<>(); }
        /** build */ public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(); }
    }
}
