// Stand-in for Minecraft's server world (stubs/: not the real game): blocks in a map, air elsewhere; drops, sounds and particles recorded.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;

public class ServerLevel extends Level {
    public final List<ItemStack> popped = new ArrayList<>();
    public final List<Identifier> sounds = new ArrayList<>();
    public final List<Identifier> particles = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final MinecraftServer server;
    private final ResourceKey<Level> dimension;
    private final RandomSource random;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, long seed) {
        this.server = server;
        this.dimension = dimension;
        this.random = RandomSource.create(seed);
    }

    public MinecraftServer getServer() {
        return server;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RandomSource getRandom() {
        return random;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public boolean mayInteract(Player player, BlockPos pos) {
        // Only the world border counts here; the game also refuses spawn-protected blocks.
        return worldBorder.isWithinBounds(pos);
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        // This range is fixed to the overworld's here; the game takes it from the dimension.
        return pos.getY() < -64 || pos.getY() >= 320;
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).is(Blocks.AIR);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        if (state.is(Blocks.AIR)) blocks.remove(pos);
        else blocks.put(pos, state);
        // Flags are ignored here, and an unchanged state still returns true; the game returns
        // false when nothing changes.
        return true;
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, 3);
    }

    public void playSound(Player player, BlockPos pos, Identifier sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public int sendParticles(Identifier type, double x, double y, double z, int count, double dx, double dy, double dz,
            double speed) {
        particles.add(type);
        // Returns the count asked for; the game returns how many players received the particles.
        return count;
    }
}
