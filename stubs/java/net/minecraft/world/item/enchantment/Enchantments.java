// Stand-in for Minecraft's enchantment keys (stubs/: not the real game).
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> FORTUNE = new ResourceKey<>(Identifier.withDefaultNamespace("fortune"));

    private Enchantments() {
    }
}
