// Stand-in for Minecraft's growing plant tip (stubs/: not the real game): age 0 to 25, grows up or down.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

public class GrowingPlantHeadBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 25);
    /** 1 grows up, -1 down. */
    private final int step;

    public GrowingPlantHeadBlock(int step, Property<?>... more) {
        super(plus(AGE, more));
        this.step = step;
    }

    /** Below the max age, a new tip one age older grows into the air ahead. */
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        int age = state.getValue(AGE);
        BlockPos ahead = pos.above(step);
        // Grows on every random tick below 25; Minecraft's tip grows only with a per-tick chance.
        if (age < 25 && level.isEmptyBlock(ahead)) level.setBlockAndUpdate(ahead, state.setValue(AGE, age + 1));
    }
}
