// Stand-in for Minecraft's vine (stubs/: not the real game): grows one block down into air.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class VineBlock extends Block {
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Always copies itself down; Minecraft's vine spreads by chance in several directions.
        if (level.isEmptyBlock(pos.below())) level.setBlockAndUpdate(pos.below(), state);
    }
}
