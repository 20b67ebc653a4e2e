// Stand-in for Minecraft's data-driven registries (stubs/: not the real game): the enchantments.
package net.minecraft.core;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;

public final class RegistryAccess {
    /**
     * One static registry backs every instance here, unlike the game, where each server loads its
     * own.
     */
    private static final Registry<Enchantment> ENCHANTMENTS = new Registry<>();

    static {
        ENCHANTMENTS.register("fortune", new Enchantment());
    }

    @SuppressWarnings("unchecked")
    public <T> Registry<T> lookupOrThrow(ResourceKey<Registry<T>> key) {
        if (!key.equals(Registries.ENCHANTMENT)) throw new IllegalStateException("Missing registry: " + key.identifier());
        return (Registry<T>) ENCHANTMENTS;
    }
}
