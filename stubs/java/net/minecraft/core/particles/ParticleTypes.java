// Stand-in for Minecraft's particle types (stubs/: not the real game), named by id.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public final class ParticleTypes {
    public static final Identifier COMPOSTER = Identifier.withDefaultNamespace("composter");
    public static final Identifier HAPPY_VILLAGER = Identifier.withDefaultNamespace("happy_villager");

    private ParticleTypes() {
    }
}
