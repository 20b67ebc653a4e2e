package com.fensafen.gardenersfriend;

import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

/** Looks up the loader's config directory. */
final class ConfigDirectory {
    /**
     * Static helper holder; never instantiated.
     */
    private ConfigDirectory() {
    }

    static Path get() {
        return FMLPaths.CONFIGDIR.get();
    }
}
