// Stand-in for Minecraft's crop block (stubs/: not the real game): age 0 to 7.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * No random-tick growth here, unlike Minecraft's crops.
 */
public class CropBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

    public CropBlock(Property<?>... more) {
        super(plus(AGE, more));
    }

    public int getMaxAge() {
        return 7;
    }

    public boolean isMaxAge(BlockState state) {
        return state.getValue(AGE) >= getMaxAge();
    }

    public BlockState getStateForAge(int age) {
        return defaultBlockState().setValue(AGE, age);
    }
}
