// Stand-in for Minecraft's blocks (stubs/: not the real game): those the mod names, with plain loot.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    public static final Block AIR = register("air", new Block());
    /**
     * Drops here are lambdas set on the block; in Minecraft they come from loot table data.
     */
    public static final Block WHEAT = register("wheat", new CropBlock())
            .withLoot((s, r, f) -> crop(s, r, f, Items.WHEAT, 3, Items.WHEAT_SEEDS));
    public static final Block BEETROOTS = register("beetroots", new CropBlock())
            .withLoot((s, r, f) -> crop(s, r, f, Items.BEETROOT, 3, Items.BEETROOT_SEEDS));
    public static final Block CARROTS = register("carrots", new CropBlock())
            .withLoot((s, r, f) -> crop(s, r, f, Items.CARROT, 4, Items.CARROT));
    public static final Block POTATOES = register("potatoes", new CropBlock())
            .withLoot((s, r, f) -> crop(s, r, f, Items.POTATO, 4, Items.POTATO));
    public static final Block MELON = register("melon", new Block())
            .withLoot((s, r, f) -> List.of(Block.roll(Items.MELON_SLICE, 3, 7, r, f)));
    public static final Block PUMPKIN = register("pumpkin", new Block())
            .withLoot((s, r, f) -> List.of(new ItemStack(Items.PUMPKIN)));
    public static final Block COCOA = register("cocoa", new CocoaBlock())
            .withLoot((s, r, f) -> List.of(s.getValue(CocoaBlock.AGE) == 2 ? Block.roll(Items.COCOA_BEANS, 2, 3, r, f)
                    : new ItemStack(Items.COCOA_BEANS)));
    public static final Block SUGAR_CANE = register("sugar_cane", new SugarCaneBlock());
    public static final Block CACTUS = register("cactus", new CactusBlock());
    public static final Block BAMBOO = register("bamboo", new BambooStalkBlock());
    public static final Block VINE = register("vine", new VineBlock());
    public static final Block CAVE_VINES = register("cave_vines", new GrowingPlantHeadBlock(-1, CaveVines.BERRIES));
    public static final Block WEEPING_VINES = register("weeping_vines", new GrowingPlantHeadBlock(-1));
    public static final Block TWISTING_VINES = register("twisting_vines", new GrowingPlantHeadBlock(1));
    public static final Block KELP = register("kelp", new GrowingPlantHeadBlock(1));

    private Blocks() {
    }

    public static <B extends Block> B register(String id, B block) {
        return BuiltInRegistries.BLOCK.register(id, block);
    }

    /** A mature crop drops its produce and 1 to max seeds (or 1 to max produce that is its own seed); a young one a seed. */
    private static List<ItemStack> crop(BlockState state, RandomSource random, int fortune, Item produce, int max, Item seed) {
        if (!((CropBlock) state.getBlock()).isMaxAge(state)) return List.of(new ItemStack(seed));
        if (produce == seed) return List.of(Block.roll(produce, 1, max, random, fortune));
        return List.of(Block.roll(produce, 1, 1, random, fortune), Block.roll(seed, 1, max, random, fortune));
    }
}
