package com.fensafen.gardenersfriend.mixin;

import com.fensafen.gardenersfriend.GardenConfig;
import com.fensafen.gardenersfriend.GardenersFriend;
import com.fensafen.gardenersfriend.GrowthLimitGuard;
import com.fensafen.gardenersfriend.TrimmedPositions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.BambooStalkBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Limits bamboo growth: natural {@code randomTick} growth can be cancelled,
 * and the hard-coded 16 in {@code isValidBonemealTarget} and
 * {@code performBonemeal} is replaced by the configured limit.
 */
@Mixin(BambooStalkBlock.class)
public abstract class BambooGrowthMixin {

    /** Cancels natural bamboo growth when the limit guard says so or the stalk was trimmed. */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void gardenersFriend$stopGrowth(BlockState state, ServerLevel level, BlockPos pos, RandomSource random,
            CallbackInfo ci) {
        // The guard may already cancel here, but the method keeps going: the trim check below runs
        // whatever the guard decided.
        GrowthLimitGuard.cancelBamboo(level, pos, state, ci);
        if (GardenConfig.INSTANCE.trimTallPlants
                && TrimmedPositions.isTrimmed(level, GardenersFriend.tallRoot(level, pos, state))) {
            ci.cancel();
        }
    }

    /** Replaces the bonemeal height limit of 16 with the configured bamboo limit. */
    @ModifyConstant(method = { "isValidBonemealTarget", "performBonemeal" },
            constant = @Constant(intValue = 16), require = 2)
    private int gardenersFriend$bonemealLimit(int vanillaLimit) {
        // The vanilla value is ignored. With require = 2, the mixin fails to apply unless at least
        // two 16s are matched across both methods. Every match gets the same configured limit.
        return GrowthLimitGuard.limitBamboo();
    }
}
