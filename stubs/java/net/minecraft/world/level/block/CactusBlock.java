// Stand-in for Minecraft's cactus (stubs/: not the real game): the growth the mod's mixin changes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Grows on each random tick, unlike Minecraft's cactus, which first counts an age up to 15.
 */
public class CactusBlock extends Block {
    /**
     * Grows one block into the air above while the column is shorter than 3; a new block that
     * joins a cactus above it into a column taller than 3 is taken away again.
     */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (height(level, pos) >= 3 || !level.isEmptyBlock(pos.above())) return;
        level.setBlock(pos.above(), defaultBlockState(), 3);
        if (height(level, top(level, pos)) > 3) level.setBlock(pos.above(), Blocks.AIR.defaultBlockState(), 3);
    }
}
