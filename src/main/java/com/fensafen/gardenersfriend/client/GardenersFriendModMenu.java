/*
 * Supplies Mod Menu with a factory for this mod's config screen, built around the screen that
 * opened it.
 */
package com.fensafen.gardenersfriend.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class GardenersFriendModMenu implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // Each call builds a fresh screen holding the parent that Mod Menu passes in.
        return parent -> new GardenersFriendConfigScreen(parent, 0);
    }
}
