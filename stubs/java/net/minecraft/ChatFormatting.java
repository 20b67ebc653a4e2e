// Stand-in for Minecraft's text colours (stubs/: not the real game).
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
