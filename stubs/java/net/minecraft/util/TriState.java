// Stand-in for Minecraft's three-way answer (stubs/: not the real game).
package net.minecraft.util;

public enum TriState {
    TRUE, FALSE, DEFAULT
}
