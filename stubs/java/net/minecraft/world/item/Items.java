// Stand-in for Minecraft's items (stubs/: not the real game): those the mod names, and stone.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item());
    public static final Item STONE = register("stone", new Item());
    public static final Item SHEARS = register("shears", new Item(238));
    public static final Item BONE_MEAL = register("bone_meal", new Item());
    public static final Item WHEAT = register("wheat", new Item());
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new BlockItem(Blocks.WHEAT));
    public static final Item BEETROOT = register("beetroot", new Item());
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", new BlockItem(Blocks.BEETROOTS));
    public static final Item CARROT = register("carrot", new BlockItem(Blocks.CARROTS));
    public static final Item POTATO = register("potato", new BlockItem(Blocks.POTATOES));
    public static final Item MELON = register("melon", new BlockItem(Blocks.MELON));
    public static final Item MELON_SLICE = register("melon_slice", new Item());
    /**
     * A plain item here, though in the game melon seeds place a melon stem; the same holds for
     * pumpkin seeds below.
     */
    public static final Item MELON_SEEDS = register("melon_seeds", new Item());
    public static final Item PUMPKIN = register("pumpkin", new BlockItem(Blocks.PUMPKIN));
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", new Item());
    public static final Item COCOA_BEANS = register("cocoa_beans", new BlockItem(Blocks.COCOA));
    public static final Item VINE = register("vine", new BlockItem(Blocks.VINE));
    public static final Item SUGAR_CANE = register("sugar_cane", new BlockItem(Blocks.SUGAR_CANE));
    public static final Item CACTUS = register("cactus", new BlockItem(Blocks.CACTUS));
    public static final Item BAMBOO = register("bamboo", new BlockItem(Blocks.BAMBOO));
    public static final Item GLOW_BERRIES = register("glow_berries", new BlockItem(Blocks.CAVE_VINES));
    public static final Item WEEPING_VINES = register("weeping_vines", new BlockItem(Blocks.WEEPING_VINES));
    public static final Item TWISTING_VINES = register("twisting_vines", new BlockItem(Blocks.TWISTING_VINES));
    public static final Item KELP = register("kelp", new BlockItem(Blocks.KELP));
    public static final Item WOODEN_HOE = hoe("wooden_hoe", 59);
    public static final Item STONE_HOE = hoe("stone_hoe", 131);
    public static final Item COPPER_HOE = hoe("copper_hoe", 190);
    public static final Item IRON_HOE = hoe("iron_hoe", 250);
    public static final Item GOLDEN_HOE = hoe("golden_hoe", 32);
    public static final Item DIAMOND_HOE = hoe("diamond_hoe", 1561);
    public static final Item NETHERITE_HOE = hoe("netherite_hoe", 2031);

    private Items() {
    }

    private static Item register(String id, Item item) {
        return BuiltInRegistries.ITEM.register(id, item);
    }

    private static Item hoe(String id, int durability) {
        Item hoe = register(id, new Item(durability));
        // Tag membership is filled as each hoe is created, so HOES holds its members only once
        // Items has loaded; the game fills tags from data when a world loads.
        ItemTags.HOES.members.add(hoe);
        return hoe;
    }
}
