// Stand-in for NeoForge's game folders (stubs/: not the real loader): under a root the host picks.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    /**
     * Only the config folder; NeoForge also lists the game and mods folders.
     */
    CONFIGDIR("config");

    private final String relative;
    private Path absolute;

    FMLPaths(String relative) {
        this.relative = relative;
    }

    public static void loadAbsolutePaths(Path root) {
        for (FMLPaths path : values()) path.absolute = root.resolve(path.relative);
    }

    public Path get() {
        return absolute;
    }
}
