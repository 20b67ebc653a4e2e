package com.fensafen.gardenersfriend;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;

public final class GardenersFriendFabric implements ModInitializer {
	@Override
	public void onInitialize() {
		// Loaded before either handler is registered, so neither handler can run before the
		// settings are read.
		GardenConfig.load();
		UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
			// Anything that is not a ServerLevel, or a click by a spectator, gets the default
			// result below instead.
			if (world instanceof ServerLevel serverWorld && !player.isSpectator()) {
				return GardenersFriend.useBlock(serverWorld, player, hand, hit.getBlockPos());
			}
			return InteractionResult.PASS;
		});
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			if (world instanceof ServerLevel serverWorld) {
				TrimmedPositions.clear(serverWorld, pos);
				// Tall plants are tracked by their root position as well
				if (GardenersFriend.tall(state)) {
					TrimmedPositions.clear(serverWorld, GardenersFriend.tallRoot(serverWorld, pos, state));
				}
			}
		});
	}
}
