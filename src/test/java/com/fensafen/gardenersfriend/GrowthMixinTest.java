/*
 * Exercises growth through random ticks with the mod's growth hooks in place. Tall plants stop at
 * their configured heights, and bamboo at its limit also refuses bone meal. Trimmed columns and
 * vine tips stop growing until they are sheared again or their toggle is turned off. The file also
 * checks that tool tooltips gain a gray hint line.
 */
package com.fensafen.gardenersfriend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;

/** Runs with the mixin agent on the JVM, as the README's test command does. */
class GrowthMixinTest {
    /**
     * Counts matching blocks upward from POS until the first different block; a plant absent at
     * POS gives 0.
     */
    private static int height(ServerLevel level, Block plant) {
        int height = 0;
        while (level.getBlockState(Host.POS.above(height)).is(plant)) height++;
        return height;
    }

    /** Rounds of random ticks on every block of the column at POS, then its height. */
    private static int tick(ServerLevel level, Block plant, int rounds) {
        // Height is measured again at the start of each round, so blocks grown in one round are
        // ticked in the next.
        for (int round = 0; round < rounds; round++)
            for (int y = 0, height = height(level, plant); y < height; y++)
                level.getBlockState(Host.POS.above(y)).randomTick(level, Host.POS.above(y), level.getRandom());
        return height(level, plant);
    }

    @Test
    void tallPlantsStopAtTheConfiguredHeight() {
        ServerLevel level = Host.world();
        level.setBlock(Host.POS, Blocks.SUGAR_CANE.defaultBlockState(), 3);
        // Ten rounds are expected to stop the column at the default of 3; raising the limit to 5
        // lets the same column carry on to 5.
        assertEquals(3, tick(level, Blocks.SUGAR_CANE, 10));
        GardenConfig.INSTANCE.maxSugarCaneHeight = 5;
        assertEquals(5, tick(level, Blocks.SUGAR_CANE, 10));

        level = Host.world();
        GardenConfig.INSTANCE.maxCactusHeight = 4;
        level.setBlock(Host.POS, Blocks.CACTUS.defaultBlockState(), 3);
        assertEquals(4, tick(level, Blocks.CACTUS, 10));

        level = Host.world();
        GardenConfig.INSTANCE.maxBambooHeight = 6;
        level.setBlock(Host.POS, Blocks.BAMBOO.defaultBlockState(), 3);
        assertEquals(6, tick(level, Blocks.BAMBOO, 10));
        // At its configured limit, bamboo also reports itself as no valid bone meal target, so
        // vanilla bone meal cannot push it past 6.
        assertFalse(((BambooStalkBlock) Blocks.BAMBOO).isValidBonemealTarget(level, Host.POS, Blocks.BAMBOO.defaultBlockState()));
    }

    @Test
    void trimmedPlantsDoNotGrowUntilShearedAgain() {
        ServerLevel level = Host.world();
        level.setBlock(Host.POS, Blocks.SUGAR_CANE.defaultBlockState(), 3);
        // Shearing a single cane records its root as trimmed, so five rounds grow nothing.
        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), Host.POS);
        assertEquals(1, tick(level, Blocks.SUGAR_CANE, 5));
        GardenConfig.INSTANCE.trimTallPlants = false;
        // With trimTallPlants off the record is ignored, and one round grows the column from 1 to
        // 2.
        assertEquals(2, tick(level, Blocks.SUGAR_CANE, 1));
        GardenConfig.INSTANCE.trimTallPlants = true;
        // A second shear removes the record, so growth resumes and the column goes from 2 to 3.
        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), Host.POS);
        assertEquals(3, tick(level, Blocks.SUGAR_CANE, 1));

        BlockPos willow = Host.POS.above(10);
        level.setBlock(willow, Host.WILLOW_VINE.defaultBlockState(), 3);
        // A sheared willow vine grows nothing below on a tick; with its toggle off, the same tick
        // grows one block down.
        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), willow);
        level.getBlockState(willow).randomTick(level, willow, level.getRandom());
        assertTrue(level.isEmptyBlock(willow.below()));
        GardenConfig.INSTANCE.trimWillowVines = false;
        level.getBlockState(willow).randomTick(level, willow, level.getRandom());
        assertTrue(level.getBlockState(willow.below()).is(Host.WILLOW_VINE));

        BlockPos tip = Host.POS.above(20);
        level.setBlock(tip, Blocks.CAVE_VINES.defaultBlockState(), 3);
        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), tip);
        level.getBlockState(tip).randomTick(level, tip, level.getRandom());
        assertTrue(level.isEmptyBlock(tip.below()));
        // The second shear restores the tip's age, so the tick places a new tip whose AGE is one
        // above the default of 0.
        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), tip);
        level.getBlockState(tip).randomTick(level, tip, level.getRandom());
        assertEquals(1, level.getBlockState(tip.below()).getValue(GrowingPlantHeadBlock.AGE));
    }

    @Test
    void toolTooltipsEndWithAGrayHint() {
        // Shears, bone meal and a hoe each get exactly one line after the name, gray and
        // translated rather than a raw key; wheat gets no extra line.
        for (var tool : List.of(Items.SHEARS, Items.BONE_MEAL, Items.NETHERITE_HOE)) {
            List<Component> lines = new ItemStack(tool).getTooltipLines();
            assertEquals(2, lines.size());
            assertEquals(ChatFormatting.GRAY, lines.get(1).getStyle());
            assertFalse(lines.get(1).getString().startsWith("tooltip."), lines.get(1).getString());
        }
        assertEquals(1, new ItemStack(Items.WHEAT).getTooltipLines().size());
    }
}
