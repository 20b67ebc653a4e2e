// Stand-in for Minecraft's cave vines interface (stubs/: not the real game).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Only the berries property; Minecraft's interface also holds methods.
 */
public interface CaveVines {
    BooleanProperty BERRIES = BooleanProperty.create("berries");
}
