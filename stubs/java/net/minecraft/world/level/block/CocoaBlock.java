// Stand-in for Minecraft's cocoa pod (stubs/: not the real game): age 0 to 2 and a facing.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * No growth here; Minecraft's cocoa ages on random ticks.
 */
public class CocoaBlock extends Block {
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 2);
    public static final EnumProperty<Direction> FACING = EnumProperty.create("facing", Direction.class);

    public CocoaBlock() {
        super(AGE, FACING);
    }
}
