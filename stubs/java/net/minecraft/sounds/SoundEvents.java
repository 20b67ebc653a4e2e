// Stand-in for Minecraft's sound events (stubs/: not the real game), named by id.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final Identifier SHEEP_SHEAR = Identifier.withDefaultNamespace("entity.sheep.shear");
    public static final Identifier CROP_BREAK = Identifier.withDefaultNamespace("block.crop.break");
    public static final Identifier CAVE_VINES_PICK_BERRIES = Identifier.withDefaultNamespace("block.cave_vines.pick_berries");
    public static final Identifier BONE_MEAL_USE = Identifier.withDefaultNamespace("item.bone_meal.use");

    private SoundEvents() {
    }
}
