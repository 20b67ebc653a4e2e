// Stand-in for Minecraft's enchantment (stubs/: not the real game), known by its registry key.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
