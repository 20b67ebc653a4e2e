package com.fensafen.gardenersfriend.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Registers the config screen NeoForge shows on its Mods "Config" button.
 *
 * @Mod(dist = CLIENT) keeps the class off dedicated servers.
 */
@Mod(value = "gardeners_friend", dist = Dist.CLIENT)
public final class GardenersFriendNeoForgeClient {
    public GardenersFriendNeoForgeClient(final ModContainer container) {
        // Each open starts at page 0, and parent is where Done returns.
        container.registerExtensionPoint(IConfigScreenFactory.class,
                (modContainer, parent) -> new GardenersFriendConfigScreen(parent, 0));
    }
}
