package com.fensafen.gardenersfriend;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1269;
import net.minecraft.class_3218;

public final class GardenersFriendFabric implements ModInitializer {
	@Override
	public void onInitialize() {
		// Loaded before either handler is registered, so neither handler can run before the
		// settings are read.
		GardenConfig.load();
		UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
			// Anything that is not a class_3218, or where method_7325 is true, gets the default
			// result below instead.
			if (world instanceof class_3218 serverWorld && !player.method_7325()) {
				return GardenersFriend.useBlock(serverWorld, player, hand, hit.method_17777());
			}
			return class_1269.field_5811;
		});
		PlayerBlockBreakEvents.AFTER.register((world, player, pos, state, blockEntity) -> {
			if (world instanceof class_3218 serverWorld) {
				TrimmedPositions.clear(serverWorld, pos);
				// Tall plants are tracked by their root position as well
				if (GardenersFriend.tall(state)) {
					TrimmedPositions.clear(serverWorld, GardenersFriend.tallRoot(serverWorld, pos, state));
				}
			}
		});
	}
}
