package com.fensafen.gardenersfriend;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CaveVines;
import net.minecraft.world.level.block.CocoaBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.Property;

/**
 * Harvest handlers. Drops (incl. fortune) are popped at the harvested block;
 * only the replanted seed/cocoa is consumed from the drops.
 */
public final class Harvesting {
    private Harvesting() {}

    // =========================================================================
    // Fortune with a hoe (extra produce for renewable crops / Hop Cones)
    // =========================================================================

    /** Effective fortune for the held item: a hoe with Fortune, if hoe-fortune is on. */
    public static int fortuneLevel(ServerLevel level, ItemStack held) {
        // Returns 0 when hoe-fortune is off or the item is not a hoe, so Fortune on other tools
        // never counts.
        if (!GardenConfig.INSTANCE.fortuneOnHoes || !held.is(ItemTags.HOES)) return 0;
        var ench = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE);
        return Math.max(0, EnchantmentHelper.getItemEnchantmentLevel(ench, held));
    }

    /**
     * The tool to pass to loot when hoe-fortune is on, so loot tables
     * read Fortune from the hoe. Empty otherwise.
     */
    private static ItemStack lootTool(ItemStack held) {
        // With an empty tool the loot table rolls as for a bare hand, so Fortune on the held item
        // has no effect.
        return GardenConfig.INSTANCE.fortuneOnHoes && held.is(ItemTags.HOES) ? held : ItemStack.EMPTY;
    }

    /** Loot a block as broken by the player with the loot tool. */
    private static List<ItemStack> loot(ServerLevel level, Player player, BlockPos pos,
            BlockState state, ItemStack held) {
        // Only rolls loot. The block is left unchanged and nothing is dropped here.
        return Block.getDrops(state, level, pos, level.getBlockEntity(pos), player, lootTool(held));
    }

    /** Drop loot stacks at a position. */
    private static void drop(ServerLevel level, BlockPos pos, List<ItemStack> drops) {
        // Empty stacks are skipped. This includes a one-item planting stack emptied by the
        // replant.
        for (ItemStack d : drops) if (!d.isEmpty()) Block.popResource(level, pos, d);
    }

    // =========================================================================
    // Crop harvest + auto-replant
    // =========================================================================

    /** farmersdelight:tomatoes, not the tomatoes_on_rope block. */
    private static boolean isFarmersDelightTomato(Block block) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return id.getNamespace().equals("farmersdelight") && id.getPath().equals("tomatoes");
    }

    /** Whether this is a rope-grown Farmer's Delight tomato: the
     *  {@code farmersdelight:tomatoes_on_rope} block, or a {@code farmersdelight:tomatoes}
     *  plant whose {@code ropelogged} property is true. */
    private static boolean isRopeTomato(BlockState state) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(state.getBlock());
        if (!id.getNamespace().equals("farmersdelight")) return false;
        if (id.getPath().equals("tomatoes_on_rope")) return true;
        if (!id.getPath().equals("tomatoes")) return false;
        // The property is looked up by name because its declaring class is not available here.
        for (Property<?> p : state.getProperties())
            if (p instanceof BooleanProperty bp
                    && p.getName().equals("ropelogged"))
                return state.getValue(bp);
        return false;
    }

    /**
     * The item to consume when replanting at age 0, found in the drops:
     * the vanilla seed/produce, tomato seeds for Farmer's Delight tomatoes,
     * otherwise a drop whose BlockItem places this crop. Empty if none.
     */
    private static ItemStack plantingItem(Block block, List<ItemStack> drops) {
        // Vanilla crops are matched by their known planting item. Carrots and potatoes replant
        // from their own produce.
        if (block == Blocks.WHEAT) return findDrop(drops, Items.WHEAT_SEEDS);
        if (block == Blocks.BEETROOTS) return findDrop(drops, Items.BEETROOT_SEEDS);
        if (block == Blocks.CARROTS) return findDrop(drops, Items.CARROT);
        if (block == Blocks.POTATOES) return findDrop(drops, Items.POTATO);
        if (isFarmersDelightTomato(block)) {
            for (ItemStack d : drops) {
                if (d.isEmpty()) continue;
                Identifier id = BuiltInRegistries.ITEM.getKey(d.getItem());
                if (id.getNamespace().equals("farmersdelight") && id.getPath().equals("tomato_seeds"))
                    return d;
            }
        }
        // any drop that is the BlockItem for this crop
        for (ItemStack d : drops) {
            if (!d.isEmpty() && d.getItem() instanceof BlockItem bi && bi.getBlock() == block)
                return d;
        }
        return ItemStack.EMPTY;
    }

    private static ItemStack findDrop(List<ItemStack> drops, Item item) {
        // Returns the stack held in the list itself, so shrinking it reduces what is later
        // dropped.
        for (ItemStack d : drops) if (!d.isEmpty() && d.is(item)) return d;
        return ItemStack.EMPTY;
    }

    public static boolean harvestCrop(ServerLevel level, Player player, BlockPos pos,
                                      BlockState state, CropBlock crop, ItemStack held) {
        // rope-grown tomatoes are never harvested here
        if (isRopeTomato(state)) return false;

        // Copied into a mutable list so a bonus item can be appended.
        var drops = new ArrayList<>(loot(level, player, pos, state, held));

        // replanting needs a planting item from the drops
        ItemStack toConsume = ItemStack.EMPTY;
        if (GardenConfig.INSTANCE.autoReplant) {
            toConsume = plantingItem(state.getBlock(), drops);
            // With auto-replant on, a crop whose drops hold no planting item is not harvested, and
            // the click passes through.
            if (toConsume.isEmpty()) return false;
        }

        // the block must be unchanged after the loot roll
        if (level.getBlockState(pos) != state) return false;
        if (GardenConfig.INSTANCE.autoReplant) {
            BlockState replanted = crop.getStateForAge(0);
            if (!level.setBlock(pos, replanted, 3)) return false;
            // Consumed only after the replant succeeded, e.g. a drop of 3 seeds becomes 2.
            toConsume.shrink(1);
        } else if (!level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)) {
            return false;
        }

        // extra produce: a fortune proc adds ONE bonus item to a wheat/beetroot harvest
        // (up to 30% chance at Fortune III)
        if (GardenConfig.INSTANCE.fortuneExtraProduce
                && (state.is(Blocks.WHEAT) || state.is(Blocks.BEETROOTS))) {
            // Fortune levels above III count as III.
            int fortune = Math.min(3, fortuneLevel(level, held));
            if (fortune > 0 && level.getRandom().nextFloat() < fortune * 0.10f)
                drops.add(new ItemStack(state.is(Blocks.WHEAT) ? Items.WHEAT : Items.BEETROOT));
        }
        drop(level, pos, drops);
        if (GardenConfig.INSTANCE.sounds)
            level.playSound(null, pos, SoundEvents.CROP_BREAK,
                    SoundSource.BLOCKS, 0.7f, 1.0f);
        return true;
    }

    // =========================================================================
    // Hops
    // =========================================================================

    private static Item hopCone;

    private static Item findHopCone() {
        // Only a found item is cached. While it is absent, every call rescans the whole item
        // registry.
        if (hopCone != null) return hopCone;
        for (Item it : BuiltInRegistries.ITEM)
            if (BuiltInRegistries.ITEM.getKey(it).toString().equals("alcocraft:hop")) { hopCone = it; return hopCone; }
        return null;
    }

    /**
     * Picks a bearing hop with a Fortune hoe: clears its berries and drops
     * 1 Hop Cone, plus 1 more with a chance of 10% per fortune level (up to III).
     *
     * @return true if a harvest was performed.
     */
    public static boolean harvestFortuneHops(ServerLevel level, BlockPos pos, BlockState state, ItemStack hoe) {
        if (!state.hasProperty(CaveVines.BERRIES) || !state.getValue(CaveVines.BERRIES)) return false;
        int fortune = Math.min(3, fortuneLevel(level, hoe));
        if (fortune == 0) return false;
        Item cone = findHopCone();
        if (cone == null) return false;

        // At Fortune II, for example, there is a 20% chance of 2 cones, otherwise 1.
        int drop = 1 + (level.getRandom().nextFloat() < fortune * 0.10f ? 1 : 0);
        // Flag 2 sends the change to clients without notifying neighbours. The plant stays; only
        // the berries are removed.
        if (!level.setBlock(pos, state.setValue(CaveVines.BERRIES, false), 2)) return false;
        Block.popResource(level, pos, new ItemStack(cone, drop));
        if (GardenConfig.INSTANCE.sounds)
            level.playSound(null, pos, SoundEvents.CAVE_VINES_PICK_BERRIES,
                    SoundSource.BLOCKS, 1.0f, 0.8f + level.getRandom().nextFloat() * 0.4f);
        return true;
    }

    // =========================================================================
    // Fruits (melon / pumpkin). Breaks the fruit and drops its loot
    // (with the hoe's Fortune if enabled). The stem is left in place.
    // =========================================================================

    public static boolean harvestFruit(ServerLevel level, Player player, BlockPos pos, BlockState state, ItemStack held) {
        var drops = loot(level, player, pos, state, held);
        // The block must be unchanged after the loot roll.
        if (level.getBlockState(pos) != state) return false;
        if (!level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)) return false; // stem remains
        drop(level, pos, drops);
        if (GardenConfig.INSTANCE.sounds)
            level.playSound(null, pos, SoundEvents.CROP_BREAK,
                    SoundSource.BLOCKS, 0.8f, 0.8f);
        return true;
    }

    // =========================================================================
    // Cocoa (replant age 0 by consuming beans)
    // =========================================================================

    public static boolean harvestCocoa(ServerLevel level, Player player, BlockPos pos, BlockState state, ItemStack held) {
        // Age 2 is mature cocoa; younger pods pass through.
        if (state.getValue(CocoaBlock.AGE) != 2) return false;
        // one loot roll serves both the replant check (a bean in the drops) and the drop
        var drops = loot(level, player, pos, state, held);
        // The block must be unchanged after the loot roll.
        if (level.getBlockState(pos) != state) return false;
        if (GardenConfig.INSTANCE.autoReplant) {
            ItemStack toConsume = ItemStack.EMPTY;
            for (ItemStack d : drops)
                if (d.is(Items.COCOA_BEANS) && !d.isEmpty()) { toConsume = d; break; }
            // With auto-replant on, a pod whose drops hold no bean is left unharvested.
            if (toConsume.isEmpty()) return false;
            // Only the age is reset, so the pod keeps its facing.
            if (!level.setBlock(pos, state.setValue(CocoaBlock.AGE, 0), 3)) return false;
            toConsume.shrink(1);
        } else if (!level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)) {
            return false;
        }
        drop(level, pos, drops);
        if (GardenConfig.INSTANCE.sounds)
            level.playSound(null, pos, SoundEvents.CROP_BREAK, SoundSource.BLOCKS, 0.8f, 1f);
        return true;
    }
}
