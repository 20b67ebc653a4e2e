// Stand-in for Minecraft's block entity (stubs/: not the real game); the stand-in world holds none.
package net.minecraft.world.level.block.entity;

/**
 * Empty; Minecraft's holds a type, a position and a state.
 */
public class BlockEntity {
}
