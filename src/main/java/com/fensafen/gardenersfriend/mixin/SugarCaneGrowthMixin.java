package com.fensafen.gardenersfriend.mixin;

import com.fensafen.gardenersfriend.GardenConfig;
import com.fensafen.gardenersfriend.GardenersFriend;
import com.fensafen.gardenersfriend.GrowthLimitGuard;
import com.fensafen.gardenersfriend.TrimmedPositions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.SugarCaneBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Limits sugar cane growth: natural {@code randomTick} growth can be
 * cancelled, and the first hard-coded 3 in {@code randomTick} is replaced by
 * the configured limit.
 */
@Mixin(SugarCaneBlock.class)
public abstract class SugarCaneGrowthMixin {

    /** Cancels natural cane growth when the limit guard says so or the column was trimmed. */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void gardenersFriend$stopGrowth(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // The guard may cancel first. The trim check still follows, and is only consulted when
        // trimTallPlants is on.
        GrowthLimitGuard.cancelSugarCane(level, pos, state, ci);
        if (GardenConfig.INSTANCE.trimTallPlants
                && TrimmedPositions.isTrimmed(level, GardenersFriend.tallRoot(level, pos, state))) {
            ci.cancel();
        }
    }

    /** Rewrites the first constant 3 (ordinal 0) to the configured limit. */
    @ModifyConstant(method = "randomTick", constant = @Constant(intValue = 3, ordinal = 0))
    private int gardenersFriend$customSugarCaneCap(int vanillaCap) {
        // Only the 3 at ordinal 0 is rewritten; any later 3 in randomTick keeps its vanilla value.
        return GrowthLimitGuard.limitSugarCane();
    }
}
