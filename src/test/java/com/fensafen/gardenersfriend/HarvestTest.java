/*
 * Checks right-click harvesting. It tests which crops are taken and that the crop is replanted
 * with one seed held back from the drops. It also covers the replant, modded-crop and Fortune
 * toggles, fruit blocks, cocoa facing, and bearing hops. Each test uses a fresh world, posts
 * clicks through the event bus, and reads the drops from the level's popped list.
 */
package com.fensafen.gardenersfriend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

class HarvestTest {
    /**
     * Age 7 is the highest wheat age, the state treated as ripe throughout.
     */
    private static final BlockState RIPE_WHEAT = Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7);

    @Test
    void loadingWritesTheDefaultsAndListensAfterEveryoneElse() throws Exception {
        ServerLevel level = Host.world();
        // Loading the mod in Host wrote the default settings file under the shared root.
        assertTrue(Host.ROOT.resolve("config/gardeners_friend.json").toFile().isFile());
        List<Boolean> seenCancelled = new ArrayList<>();
        // This listener runs at LOW priority and records false, so the mod cancels the click only
        // after it, at a lower priority.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOW, PlayerInteractEvent.RightClickBlock.class,
                event -> seenCancelled.add(event.isCanceled()));
        level.setBlock(Host.POS, RIPE_WHEAT, 3);
        assertTrue(Host.click(level, new Player(), Host.POS).isCanceled());
        assertEquals(List.of(false), seenCancelled);
    }

    @Test
    void matureWheatIsHarvestedAndReplantedWithOneSeedFromItsDrops() {
        ServerLevel level = Host.world();
        level.setBlock(Host.POS, RIPE_WHEAT, 3);
        // A second world with the same seed rolls the same drops the harvest will, giving the
        // expected loot without touching the first world.
        ServerLevel twin = new ServerLevel(new MinecraftServer(Host.ROOT), Level.OVERWORLD, Host.SEED);
        List<ItemStack> loot = Block.getDrops(RIPE_WHEAT, twin, Host.POS, null, null, ItemStack.EMPTY);

        PlayerInteractEvent.RightClickBlock click = Host.click(level, new Player(), Host.POS);
        assertTrue(click.isCanceled());
        assertEquals(InteractionResult.SUCCESS, click.getCancellationResult());
        // The replanted crop is back to its default state, which is age 0.
        assertEquals(Blocks.WHEAT.defaultBlockState(), level.getBlockState(Host.POS));
        // The replant costs one seed: if the loot rolls 3 seeds, 2 are popped, and the wheat count
        // is unchanged.
        assertEquals(Host.count(loot, Items.WHEAT_SEEDS) - 1, Host.count(level.popped, Items.WHEAT_SEEDS));
        assertEquals(Host.count(loot, Items.WHEAT), Host.count(level.popped, Items.WHEAT));

        GardenConfig.INSTANCE.autoReplant = false;
        level.setBlock(Host.POS, RIPE_WHEAT, 3);
        assertTrue(Host.click(level, new Player(), Host.POS).isCanceled());
        // With autoReplant off the click is still handled, but the crop's block is left as air.
        assertTrue(level.isEmptyBlock(Host.POS));
    }

    @Test
    void unripeCropsOtherItemsAndExcludedCropsPass() {
        ServerLevel level = Host.world();
        level.setBlock(Host.POS, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 6), 3);
        // Age 6 is one short of ripe, so the click passes.
        assertFalse(Host.click(level, new Player(), Host.POS).isCanceled());
        level.setBlock(Host.POS, RIPE_WHEAT, 3);
        // Holding an unrelated item makes even ripe wheat pass.
        assertFalse(Host.click(level, Host.holding(new ItemStack(Items.STONE)), Host.POS).isCanceled());
        // Both of these crops are ripe, yet the clicks pass; the second also has its ropelogged
        // property set.
        level.setBlock(Host.POS, Host.COFFEE.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
        assertFalse(Host.click(level, new Player(), Host.POS).isCanceled());
        level.setBlock(Host.POS, Host.TOMATOES.defaultBlockState().setValue(CropBlock.AGE, 7).setValue(Host.ROPELOGGED, true), 3);
        assertFalse(Host.click(level, new Player(), Host.POS).isCanceled());
    }

    @Test
    void moddedCropsNeedTheirToggle() {
        ServerLevel level = Host.world();
        BlockState ripeRice = Host.RICE.defaultBlockState().setValue(CropBlock.AGE, 7);
        GardenConfig.INSTANCE.moddedCrops = false;
        level.setBlock(Host.POS, ripeRice, 3);
        // With moddedCrops off, the ripe crop from another namespace passes.
        assertFalse(Host.click(level, new Player(), Host.POS).isCanceled());
        GardenConfig.INSTANCE.moddedCrops = true;
        // Holding the crop's own seed still harvests; its fixed loot of 2 seeds, less the one
        // replanted, leaves 1.
        assertTrue(Host.click(level, Host.holding(new ItemStack(Host.RICE_SEEDS)), Host.POS).isCanceled());
        assertEquals(Host.RICE.defaultBlockState(), level.getBlockState(Host.POS));
        assertEquals(1, Host.count(level.popped, Host.RICE_SEEDS));
    }

    @Test
    void fortuneHoeAddsABonusWheat() {
        int[] wheat = new int[2];
        for (int extra = 0; extra < 2; extra++) {
            ServerLevel level = Host.world();
            // Run 0 has the bonus off and run 1 has it on; the seed gives both runs the same
            // rolls, so the only difference is the added wheat.
            GardenConfig.INSTANCE.fortuneExtraProduce = extra == 1;
            level.setBlock(Host.POS, RIPE_WHEAT, 3);
            Host.click(level, Host.holding(Host.fortune(level, new ItemStack(Items.IRON_HOE), 3)), Host.POS);
            wheat[extra] = Host.count(level.popped, Items.WHEAT);
        }
        assertEquals(wheat[0] + 1, wheat[1]);
    }

    @Test
    void fruitIsPickedAndTheStemStays() {
        ServerLevel level = Host.world();
        level.setBlock(Host.POS, Blocks.MELON.defaultBlockState(), 3);
        assertTrue(Host.click(level, new Player(), Host.POS).isCanceled());
        // The fruit block is removed rather than replanted, and the slice count is checked against
        // a range because the drop is rolled.
        assertTrue(level.isEmptyBlock(Host.POS));
        int slices = Host.count(level.popped, Items.MELON_SLICE);
        assertTrue(slices >= 3 && slices <= 7, "slices: " + slices);
    }

    @Test
    void ripeCocoaIsReplantedFacingTheSameWay() {
        ServerLevel level = Host.world();
        BlockState pod = Blocks.COCOA.defaultBlockState().setValue(CocoaBlock.FACING, Direction.EAST);
        level.setBlock(Host.POS, pod.setValue(CocoaBlock.AGE, 1), 3);
        // Age 1 is not ripe; age 2 is the highest cocoa age.
        assertFalse(Host.click(level, new Player(), Host.POS).isCanceled());
        level.setBlock(Host.POS, pod.setValue(CocoaBlock.AGE, 2), 3);
        assertTrue(Host.click(level, new Player(), Host.POS).isCanceled());
        // The replant keeps the EAST facing and returns to age 0, the state of pod.
        assertEquals(pod, level.getBlockState(Host.POS));
        int beans = Host.count(level.popped, Items.COCOA_BEANS);
        assertTrue(beans == 1 || beans == 2, "beans: " + beans);
    }

    @Test
    void bearingHopsArePickedOnlyWithAFortuneHoe() {
        ServerLevel level = Host.world();
        BlockState bearing = Host.HOP_TIP.defaultBlockState().setValue(CaveVines.BERRIES, true);
        level.setBlock(Host.POS, bearing, 3);
        // A hoe without Fortune passes; with Fortune II the berries are picked, BERRIES is
        // cleared, and one or two cones pop.
        assertFalse(Host.click(level, Host.holding(new ItemStack(Items.IRON_HOE)), Host.POS).isCanceled());
        assertTrue(Host.click(level, Host.holding(Host.fortune(level, new ItemStack(Items.IRON_HOE), 2)), Host.POS).isCanceled());
        assertFalse(level.getBlockState(Host.POS).getValue(CaveVines.BERRIES));
        int cones = Host.count(level.popped, Host.HOP);
        assertTrue(cones == 1 || cones == 2, "cones: " + cones);
    }
}
