/*
 * Handles a bone meal right-click on the server. For sugar cane or cactus it finds the column's
 * root, measures the column, and places one default-state block on top while the column is under
 * its bone meal limit. For a vine it copies the clicked state into the block below. Any other
 * block, a full column, an occupied target or a failed placement returns PASS, and nothing is used
 * up. On success it takes one bone meal unless the player builds instantly, then plays the sound
 * and shows the particles if those settings are on.
 */
package com.fensafen.gardenersfriend;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Bone meal on plants vanilla bone meal leaves alone: sugar cane and cactus grow one block on top
 * of their column, up to the bone meal height limit, and a vine grows one block down.
 *
 * Everything else, bamboo included, passes to vanilla.
 */
public final class BonemealGrowth {
    private BonemealGrowth() {}

    public static InteractionResult use(ServerLevel level, BlockPos pos, BlockState state, ItemStack held, Player player) {
        GardenConfig cfg = GardenConfig.INSTANCE;
        if (!cfg.enableBonemealGrowth) return InteractionResult.PASS;
        BlockPos grown;
        if (state.is(Blocks.SUGAR_CANE) || state.is(Blocks.CACTUS)) {
            BlockPos root = GardenersFriend.tallRoot(level, pos, state);
            int height = GrowthLimitGuard.height(level, root, state);
            if (height >= GrowthLimitGuard.bonemealTallLimit(state)) return InteractionResult.PASS;
            // root.above(height) is the first free block above the column: a root at y=64 with
            // height 2 grows at y=66.
            grown = root.above(height);
        } else if (state.is(Blocks.VINE)) {
            grown = pos.below();
        } else {
            return InteractionResult.PASS;
        }
        // Only air is grown into; a vine copies its own state, a column gets a new young block.
        BlockState growth = state.is(Blocks.VINE) ? state : state.getBlock().defaultBlockState();
        // Both checks come before the stack is shrunk, so a failed placement costs no bone meal.
        if (!level.isEmptyBlock(grown) || !level.setBlockAndUpdate(grown, growth)) return InteractionResult.PASS;
        if (!player.getAbilities().instabuild) held.shrink(1);
        if (cfg.sounds)
            level.playSound(null, pos, SoundEvents.BONE_MEAL_USE, SoundSource.BLOCKS, 1.0f, 1.0f);
        if (cfg.particles)
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER, grown.getX() + 0.5, grown.getY() + 0.5,
                    grown.getZ() + 0.5, 5, 0.25, 0.25, 0.25, 0.0);
        return InteractionResult.SUCCESS;
    }
}
