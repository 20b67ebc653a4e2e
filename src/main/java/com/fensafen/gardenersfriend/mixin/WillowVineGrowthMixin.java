package com.fensafen.gardenersfriend.mixin;

import com.fensafen.gardenersfriend.GardenConfig;
import com.fensafen.gardenersfriend.GardenersFriend;
import com.fensafen.gardenersfriend.TrimmedPositions;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Stops a trimmed willow vine from growing by cancelling the block state's
 * {@code randomTick} when the vine's position is marked as trimmed. Only
 * active while {@code trimWillowVines} is enabled.
 */
@Mixin(BlockBehaviour.BlockStateBase.class)
public abstract class WillowVineGrowthMixin {

    /**
     * The target is BlockStateBase, so this handler runs before the random tick of every block
     * state, not just vines.
     */
    @Inject(method = "randomTick", at = @At("HEAD"), cancellable = true)
    private void gardenersFriend$stopWillow(ServerLevel level, BlockPos pos, RandomSource random, CallbackInfo ci) {
        // Returning here first means no cast or lookup happens while willow trimming is off.
        if (!GardenConfig.INSTANCE.trimWillowVines) return;
        BlockState self = (BlockState) (Object) this;
        // The willowVine test short-circuits the position lookup for other blocks. The mark is
        // read at pos itself, not at a root.
        if (GardenersFriend.willowVine(self) && TrimmedPositions.isTrimmed(level, pos)) ci.cancel();
    }
}
