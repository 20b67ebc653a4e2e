/*
 * Checks shearing and the trimmed-position records. A sheared vine tip is pinned at the top age,
 * and its old age is written to the world's data file; shearing again restores that age. Columns
 * are recorded at their root and hop plants at their tip. A kind turned off, a player without
 * build rights, a spectator, or a block outside the border makes a click pass. Records are read
 * back by a new server and dropped when the block changes or its column is broken.
 */
package com.fensafen.gardenersfriend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.block.BreakBlockEvent;

class ShearTest {
    private static Path records(ServerLevel level) {
        // Records live in a text file in the world's data folder, one line per trimmed position.
        return level.getServer().getWorldPath(LevelResource.ROOT).resolve("data/gardeners_friend_trimmed_v031.txt");
    }

    private static void cane(ServerLevel level, int height) {
        for (int i = 0; i < height; i++) level.setBlock(Host.POS.above(i), Blocks.SUGAR_CANE.defaultBlockState(), 3);
    }

    @Test
    void shearingPinsATipAndShearingAgainRestoresIt() throws Exception {
        ServerLevel level = Host.world();
        ItemStack shears = new ItemStack(Items.SHEARS);
        level.setBlock(Host.POS, Blocks.CAVE_VINES.defaultBlockState().setValue(GrowingPlantHeadBlock.AGE, 10), 3);
        assertTrue(Host.click(level, Host.holding(shears), Host.POS).isCanceled());
        // Shearing raises AGE to 25, the highest a growing head takes, and the record line stores
        // the old age of 10 after the dimension, coordinates and block id.
        assertEquals(25, level.getBlockState(Host.POS).getValue(GrowingPlantHeadBlock.AGE));
        // Each successful shear costs one point of durability.
        assertEquals(1, shears.getDamageValue());
        assertTrue(Files.readString(records(level)).startsWith("minecraft:overworld|0|64|0\tminecraft:cave_vines\t10"));

        assertTrue(Host.click(level, Host.holding(shears), Host.POS).isCanceled());
        // The second shear sets AGE back to the recorded 10 and leaves the file empty.
        assertEquals(10, level.getBlockState(Host.POS).getValue(GrowingPlantHeadBlock.AGE));
        assertEquals("", Files.readString(records(level)));
    }

    @Test
    void tallPlantsAreRecordedAtTheirRootAndHopsAtTheirTip() {
        ServerLevel level = Host.world();
        cane(level, 3);
        // Clicking the middle cane records the root at POS, not the clicked block.
        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), Host.POS.above());
        assertTrue(TrimmedPositions.isTrimmed(level, Host.POS));
        assertFalse(TrimmedPositions.isTrimmed(level, Host.POS.above()));

        BlockPos tip = Host.POS.below(2);
        level.setBlock(Host.POS.below(), Host.HOP_BODY.defaultBlockState(), 3);
        level.setBlock(tip, Host.HOP_TIP.defaultBlockState(), 3);
        // Clicking the hop body pins the tip two blocks below POS, the block that grows.
        assertTrue(Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), Host.POS.below()).isCanceled());
        assertEquals(25, level.getBlockState(tip).getValue(GrowingPlantHeadBlock.AGE));
    }

    @Test
    void aKindTurnedOffOrAPlayerWhoMayNotGardenPasses() {
        ServerLevel level = Host.world();
        ItemStack shears = new ItemStack(Items.SHEARS);
        level.setBlock(Host.POS, Blocks.VINE.defaultBlockState(), 3);
        GardenConfig.INSTANCE.trimVines = false;
        // With trimVines off the click passes and the shears take no damage.
        assertFalse(Host.click(level, Host.holding(shears), Host.POS).isCanceled());
        assertEquals(0, shears.getDamageValue());
        GardenConfig.INSTANCE.trimVines = true;

        Player builder = Host.holding(shears);
        builder.getAbilities().mayBuild = false;
        assertFalse(Host.click(level, builder, Host.POS).isCanceled());
        Player spectator = Host.holding(shears);
        spectator.spectator = true;
        assertFalse(Host.click(level, spectator, Host.POS).isCanceled());
        BlockPos outside = new BlockPos(9, 64, 0);
        level.setBlock(outside, Blocks.VINE.defaultBlockState(), 3);
        // A border of size 16 around the origin reaches x=8, so the vine at x=9 is outside it,
        // while the final click at POS is inside and succeeds.
        level.getWorldBorder().setSize(16);
        assertFalse(Host.click(level, Host.holding(shears), outside).isCanceled());
        assertTrue(Host.click(level, Host.holding(shears), Host.POS).isCanceled());
    }

    @Test
    void recordsAreReadBackForANewServerAndDroppedWhenTheBlockChanged() throws Exception {
        ServerLevel level = Host.world();
        Path folder = level.getServer().getWorldPath(LevelResource.ROOT);
        level.setBlock(Host.POS, Blocks.VINE.defaultBlockState(), 3);
        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), Host.POS);

        // A new server on the same world folder reads the records back from the file.
        ServerLevel reopened = new ServerLevel(new MinecraftServer(folder), Level.OVERWORLD, Host.SEED);
        reopened.setBlock(Host.POS, Blocks.VINE.defaultBlockState(), 3);
        assertTrue(TrimmedPositions.isTrimmed(reopened, Host.POS));
        // Replacing the vine with cactus makes the check drop the record and rewrite the file
        // empty.
        reopened.setBlock(Host.POS, Blocks.CACTUS.defaultBlockState(), 3);
        assertFalse(TrimmedPositions.isTrimmed(reopened, Host.POS));
        assertEquals("", Files.readString(records(reopened)));

        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), Host.POS);
        // Calls the replacement hook directly, as a vine turning to air, which clears the record.
        TrimmedPositions.onPlantReplaced(level, Host.POS, Blocks.VINE.defaultBlockState(), Blocks.AIR.defaultBlockState());
        assertFalse(TrimmedPositions.isTrimmed(level, Host.POS));
    }

    @Test
    void breakingAColumnClearsItsRootUnlessTheBreakIsCancelled() {
        ServerLevel level = Host.world();
        cane(level, 3);
        BlockState cane = Blocks.SUGAR_CANE.defaultBlockState();
        Host.click(level, Host.holding(new ItemStack(Items.SHEARS)), Host.POS);
        // A break of the top cane that is already cancelled leaves the root record; the same break
        // uncancelled clears it.
        BreakBlockEvent cancelled = new BreakBlockEvent(level, Host.POS.above(2), cane);
        cancelled.setCanceled(true);
        NeoForge.EVENT_BUS.post(cancelled);
        assertTrue(TrimmedPositions.isTrimmed(level, Host.POS));
        NeoForge.EVENT_BUS.post(new BreakBlockEvent(level, Host.POS.above(2), cane));
        assertFalse(TrimmedPositions.isTrimmed(level, Host.POS));
    }
}
