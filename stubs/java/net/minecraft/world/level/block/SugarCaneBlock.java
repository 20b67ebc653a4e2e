// Stand-in for Minecraft's sugar cane (stubs/: not the real game): the growth the mod's mixin changes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Grows on each random tick; Minecraft's sugar cane first ages to 15.
 */
public class SugarCaneBlock extends Block {
    /** Grows one block into the air above while the column is shorter than 3. */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (level.isEmptyBlock(pos.above()) && height(level, pos) < 3)
            level.setBlockAndUpdate(pos.above(), defaultBlockState());
    }
}
