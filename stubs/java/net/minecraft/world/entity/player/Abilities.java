// Stand-in for Minecraft's player abilities (stubs/: not the real game).
package net.minecraft.world.entity.player;

public final class Abilities {
    public boolean mayBuild = true;
    public boolean instabuild;
}
