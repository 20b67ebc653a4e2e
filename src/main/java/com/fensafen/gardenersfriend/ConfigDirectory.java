package com.fensafen.gardenersfriend;

import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/** Looks up the loader's config directory. */
final class ConfigDirectory {
    /**
     * Static helper holder; never instantiated.
     */
    private ConfigDirectory() {
    }

    static Path get() {
        return FabricLoader.getInstance().getConfigDir();
    }
}
