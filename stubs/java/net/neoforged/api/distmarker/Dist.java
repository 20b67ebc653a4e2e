// Stand-in for NeoForge's physical sides (stubs/: not the real loader).
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
