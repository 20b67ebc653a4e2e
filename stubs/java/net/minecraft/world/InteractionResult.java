// Stand-in for Minecraft's interaction outcome (stubs/: not the real game).
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, PASS
}
