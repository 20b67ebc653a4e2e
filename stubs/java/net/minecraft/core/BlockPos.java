// Stand-in for Minecraft's block position (stubs/: not the real game).
package net.minecraft.core;

/**
 * Only vertical moves here; Minecraft's block position also moves horizontally.
 */
public record BlockPos(int x, int y, int z) {
    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public BlockPos above() {
        return above(1);
    }

    public BlockPos above(int distance) {
        return new BlockPos(x, y + distance, z);
    }

    public BlockPos below() {
        return above(-1);
    }

    public BlockPos below(int distance) {
        return above(-distance);
    }
}
