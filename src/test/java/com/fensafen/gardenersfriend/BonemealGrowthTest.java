/*
 * Drives BonemealGrowth through posted right-click events in fresh worlds, checking the block
 * grown, the bone meal left and whether the event was cancelled.
 */
package com.fensafen.gardenersfriend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class BonemealGrowthTest {
    private ItemStack boneMeal;

    /** A column of plant, height blocks tall, and a click on its root with a new stack of bone meal. */
    private boolean feed(ServerLevel level, Block plant, int height) {
        for (int i = 0; i < height; i++) level.setBlock(Host.POS.above(i), plant.defaultBlockState(), 3);
        boneMeal = new ItemStack(Items.BONE_MEAL, 8);
        // A cancelled event means the mod handled the click.
        return Host.click(level, Host.holding(boneMeal), Host.POS).isCanceled();
    }

    @Test
    void caneAndCactusGrowUpToTheirLimit() {
        ServerLevel level = Host.world();
        assertTrue(feed(level, Blocks.SUGAR_CANE, 2));
        assertTrue(level.getBlockState(Host.POS.above(2)).is(Blocks.SUGAR_CANE));
        // A column of 2 is under the default cane limit of 3, so one block grows at height 2 and
        // the stack drops from 8 to 7.
        assertEquals(7, boneMeal.getCount());
        // At height 3 the limit is reached: the click passes, nothing grows at height 3, and the
        // new stack keeps all 8.
        assertFalse(feed(level, Blocks.SUGAR_CANE, 3));
        assertTrue(level.isEmptyBlock(Host.POS.above(3)));
        assertEquals(8, boneMeal.getCount());

        level = Host.world();
        // Raising the cactus limit to 5 lets a column of 3 grow past the default height.
        GardenConfig.INSTANCE.maxCactusHeight = 5;
        assertTrue(feed(level, Blocks.CACTUS, 3));
        assertTrue(level.getBlockState(Host.POS.above(3)).is(Blocks.CACTUS));
    }

    @Test
    void aVineGrowsDownAndTheToggleTurnsItOff() {
        ServerLevel level = Host.world();
        assertTrue(feed(level, Blocks.VINE, 1));
        assertTrue(level.getBlockState(Host.POS.below()).is(Blocks.VINE));
        // With the toggle off, clicking the vine just grown passes and no block appears under it.
        GardenConfig.INSTANCE.enableBonemealGrowth = false;
        BlockPos below = Host.POS.below(2);
        assertFalse(Host.click(level, Host.holding(boneMeal), Host.POS.below()).isCanceled());
        assertTrue(level.isEmptyBlock(below));
    }
}
