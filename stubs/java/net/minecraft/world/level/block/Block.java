// Stand-in for Minecraft's block (stubs/: not the real game): interned states, plain loot, popped drops.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block extends BlockBehaviour {
    /** A block's loot for a state, the random and the tool's Fortune level. */
    public interface Loot {
        List<ItemStack> roll(BlockState state, RandomSource random, int fortune);
    }

    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final BlockState defaultState;
    private Loot loot = (state, random, fortune) -> List.of();

    public Block(Property<?>... properties) {
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        // The default takes each property's first possible value here; in the game each block sets
        // its own default state.
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().get(0));
        this.defaultState = state(values);
    }

    protected static Property<?>[] plus(Property<?> first, Property<?>... more) {
        Property<?>[] all = new Property<?>[more.length + 1];
        all[0] = first;
        System.arraycopy(more, 0, all, 1, more.length);
        return all;
    }

    /** The one state with these values. */
    public BlockState state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(values, v -> new BlockState(this, v));
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public Block withLoot(Loot loot) {
        this.loot = loot;
        return this;
    }

    /** Height of the column of this block from pos down. */
    protected int height(ServerLevel level, BlockPos pos) {
        int height = 1;
        while (level.getBlockState(pos.below(height)).is(this)) height++;
        return height;
    }

    /** Top of the column of this block through pos. */
    protected BlockPos top(ServerLevel level, BlockPos pos) {
        while (level.getBlockState(pos.above()).is(this)) pos = pos.above();
        return pos;
    }

    /** An item count from min to max, plus up to the Fortune level. */
    public static ItemStack roll(Item item, int min, int max, RandomSource random, int fortune) {
        // With min 1, max 3 and Fortune 2, the count runs from 1 to 5; the game's loot tables
        // apply their own Fortune formulas.
        return new ItemStack(item, min + random.nextInt(max - min + 1) + random.nextInt(fortune + 1));
    }

    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity,
            Player player, ItemStack tool) {
        var fortune = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FORTUNE);
        // Drops come from the loot lambda, which is empty unless withLoot was called; the game
        // rolls the block's loot table.
        return state.getBlock().loot.roll(state, level.getRandom(), EnchantmentHelper.getItemEnchantmentLevel(fortune, tool));
    }

    /** Drops a stack at pos: the stand-in world keeps it in its popped list. */
    public static void popResource(ServerLevel level, BlockPos pos, ItemStack stack) {
        level.popped.add(stack);
    }
}
