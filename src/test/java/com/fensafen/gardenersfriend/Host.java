/*
 * Builds the shared test environment. Class loading creates a temporary game root, registers
 * blocks and items under other namespaces so the mod's handling of them can be checked, and
 * constructs the mod once. world() gives a fresh level with default settings, and holding() and
 * fortune() prepare a player and tool. click() posts a right-click through the NeoForge bus, and
 * count() totals the drops.
 */
package com.fensafen.gardenersfriend;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.GrowingPlantHeadBlock;
import net.minecraft.world.level.block.VineBlock;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/** The host's part in the tests: NeoForge loads the mod once; each test gets a new world. */
final class Host {
    /**
     * Shared root for the whole run; FMLPaths points here, so the mod's settings go under
     * ROOT/config.
     */
    static final Path ROOT = temporary();
    /**
     * A boolean state property given to one crop, so a test can check that the harvester skips it
     * when the property is set.
     */
    static final BooleanProperty ROPELOGGED = BooleanProperty.create("ropelogged");
    static final Block HOP_TIP = Blocks.register("alcocraft:hop_block", new GrowingPlantHeadBlock(-1, CaveVines.BERRIES));
    static final Block HOP_BODY = Blocks.register("alcocraft:hop_plant_block", new Block(CaveVines.BERRIES));
    static final Item HOP = BuiltInRegistries.ITEM.register("alcocraft:hop", new Item());
    static final Block WILLOW_VINE = Blocks.register("biomesoplenty:willow_vine", new VineBlock());
    static final Block TOMATOES = Blocks.register("farmersdelight:tomatoes", new CropBlock(ROPELOGGED));
    static final Block COFFEE = Blocks.register("java_delight:arabica_coffee", new CropBlock());
    /**
     * Loot is fixed at two seeds, so a harvest that replants pops exactly one. The lambda reads
     * RICE_SEEDS only when loot is rolled, after that field has been assigned.
     */
    static final Block RICE = Blocks.register("examplemod:rice", new CropBlock())
            .withLoot((s, r, f) -> List.of(new ItemStack(Host.RICE_SEEDS, 2)));
    static final Item RICE_SEEDS = BuiltInRegistries.ITEM.register("examplemod:rice_seeds", new BlockItem(RICE));
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /** A world seed whose Fortune III wheat harvest rolls the bonus wheat. */
    static final long SEED = 3;

    static {
        // The paths must be set before the mod is constructed, because loading writes the settings
        // file under them.
        FMLPaths.loadAbsolutePaths(ROOT);
        new GardenersFriend();
    }

    private Host() {
    }

    private static Path temporary() {
        try {
            return Files.createTempDirectory("gardeners_friend_test");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** A new world in its own folder, the settings at their defaults. */
    static ServerLevel world() {
        // Settings are reset here too, so one test's changes to INSTANCE do not reach the next
        // test.
        GardenConfig.INSTANCE = new GardenConfig();
        // Each world gets its own temporary folder, so trimmed-position records from one test
        // never reach another.
        return new ServerLevel(new MinecraftServer(temporary()), Level.OVERWORLD, SEED);
    }

    static Player holding(ItemStack stack) {
        Player player = new Player();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return player;
    }

    static ItemStack fortune(ServerLevel level, ItemStack tool, int fortune) {
        // Looks the enchantment up in the level's registries; the stack is changed in place and
        // returned for chaining.
        tool.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE), fortune);
        return tool;
    }

    /** Posts a right-click as NeoForge does. */
    static PlayerInteractEvent.RightClickBlock click(ServerLevel level, Player player, BlockPos pos) {
        // post returns the event, so callers read isCanceled() and getCancellationResult() from
        // the returned value.
        return NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, level, InteractionHand.MAIN_HAND, pos));
    }

    static int count(List<ItemStack> stacks, Item item) {
        // Sums counts across all matching stacks, so two stacks of 3 give 6.
        return stacks.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }
}
