package com.fensafen.gardenersfriend;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Growth caps for sugar cane / cactus / bamboo, driven by the config.
 *
 * The growth hooks call these to CANCEL growth once the plant is at its cap.
 */
public final class GrowthLimitGuard {
    private GrowthLimitGuard() {}

    // effective per-plant limits, clamped to 1..32 (bamboo 1..16)
    public static int limitSugarCane() { return Math.min(Math.max(GardenConfig.INSTANCE.maxSugarCaneHeight, 1), 32); }
    /**
     * Clamping turns a zero or negative setting into 1 and caps large ones, e.g. a configured
     * cactus height of 40 becomes 32.
     */
    public static int limitCactus()    { return Math.min(Math.max(GardenConfig.INSTANCE.maxCactusHeight, 1), 32); }
    public static int limitBamboo()    { return Math.min(Math.max(GardenConfig.INSTANCE.maxBambooHeight, 1), 16); }

    /** Height (capped at 32) of the contiguous same-type plant column containing `pos`. */
    public static int height(ServerLevel level, BlockPos pos, BlockState plant) {
        // Counting starts at the column root, so any block in the column yields the same height.
        // The cap of 32 is at least every clamped limit, so comparisons stay exact.
        BlockPos root = GardenersFriend.tallRoot(level, pos, plant);
        int h = 1;
        BlockPos cur = root;
        while (h < 32 && level.getBlockState(cur.above()).is(plant.getBlock())) { cur = cur.above(); h++; }
        return h;
    }

    public static boolean atLimit(ServerLevel level, BlockPos pos, BlockState plant, int limit) {
        // Growth adds a block on top, so a column already at the limit must not grow.
        return height(level, pos, plant) >= limit;
    }

    // --- entry points for the growth hooks; CANCEL the growth when capped ---

    public static void cancelSugarCane(ServerLevel level, BlockPos pos, BlockState plant, CallbackInfo ci) {
        // Cancelling skips the rest of the hooked growth method for this tick.
        if (atLimit(level, pos, plant, limitSugarCane())) ci.cancel();
    }

    public static void cancelCactus(ServerLevel level, BlockPos pos, BlockState plant, CallbackInfo ci) {
        if (atLimit(level, pos, plant, limitCactus())) ci.cancel();
    }

    public static void cancelBamboo(ServerLevel level, BlockPos pos, BlockState plant, CallbackInfo ci) {
        if (atLimit(level, pos, plant, limitBamboo())) ci.cancel();
    }

    /** Bonemeal cap: the sugar cane limit for sugar cane, otherwise the cactus limit. */
    public static int bonemealTallLimit(BlockState plant) {
        // Every non-sugar-cane plant, bamboo included, gets the cactus limit here.
        return plant.is(Blocks.SUGAR_CANE) ? limitSugarCane() : limitCactus();
    }
}
