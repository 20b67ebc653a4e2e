// Stand-in for Minecraft's bamboo (stubs/: not the real game): the growth and bone meal the mod's mixin changes.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BambooStalkBlock extends Block {
    /** The top of a stalk shorter than 16 grows one block. */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Grows on every call here; the game adds a random chance, a light check, and leaf and age
        // states.
        if (level.isEmptyBlock(pos.above()) && height(level, pos) < 16)
            level.setBlockAndUpdate(pos.above(), defaultBlockState());
    }

    /** Bone meal works while the stalk is shorter than 16 with air above it. */
    public boolean isValidBonemealTarget(ServerLevel level, BlockPos pos, BlockState state) {
        BlockPos top = top(level, pos);
        return level.isEmptyBlock(top.above()) && height(level, top) < 16;
    }

    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockPos top = top(level, pos);
        if (height(level, top) < 16) level.setBlockAndUpdate(top.above(), defaultBlockState());
    }
}
