// Stand-in for Minecraft's hands (stubs/: not the real game).
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
