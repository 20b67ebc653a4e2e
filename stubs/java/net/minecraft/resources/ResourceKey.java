// Stand-in for Minecraft's registry entry key (stubs/: not the real game).
package net.minecraft.resources;

/**
 * Equality uses only the id here; the game's keys also carry the registry they belong to.
 */
public record ResourceKey<T>(Identifier identifier) {
}
