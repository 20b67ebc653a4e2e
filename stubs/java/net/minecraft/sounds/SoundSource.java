// Stand-in for Minecraft's sound categories (stubs/: not the real game).
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS
}
