// Stand-in for Minecraft's directions (stubs/: not the real game).
package net.minecraft.core;

public enum Direction {
    NORTH, SOUTH, WEST, EAST
}
