package com.fensafen.gardenersfriend.mixin;

import com.fensafen.gardenersfriend.GardenConfig;
import com.fensafen.gardenersfriend.GardenersFriend;
import com.fensafen.gardenersfriend.GrowthLimitGuard;
import com.fensafen.gardenersfriend.TrimmedPositions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.CactusBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Limits cactus growth: natural {@code randomTick} growth can be cancelled,
 * and two of the hard-coded 3s in {@code randomTick} are replaced by the
 * configured limit.
 */
@Mixin(CactusBlock.class)
public abstract class CactusGrowthMixin {

    /** Cancels natural cactus growth when the limit guard says so or the column was trimmed. */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void gardenersFriend$stopGrowth(BlockState state, ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // The guard may cancel first. The trim check below still runs afterwards, and is only
        // consulted when trimTallPlants is on.
        GrowthLimitGuard.cancelCactus(level, pos, state, ci);
        if (GardenConfig.INSTANCE.trimTallPlants
                && TrimmedPositions.isTrimmed(level, GardenersFriend.tallRoot(level, pos, state))) {
            ci.cancel();
        }
    }

    /** One handler rewrites the constant 3 at ordinals 0 and 2. */
    @ModifyConstant(method = "randomTick",
            constant = {@Constant(intValue = 3, ordinal = 0), @Constant(intValue = 3, ordinal = 2)},
            require = 2)
    private int gardenersFriend$customCactusCap(int vanillaCap) {
        // Ordinals 0 and 2 both return this one value, and the 3 at ordinal 1 keeps its vanilla
        // value. The require = 2 setting fails the mixin if either ordinal is missing.
        return GrowthLimitGuard.limitCactus();
    }
}
