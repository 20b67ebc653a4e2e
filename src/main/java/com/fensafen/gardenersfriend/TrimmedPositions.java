package com.fensafen.gardenersfriend;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelResource;

/**
 * Remembers positions of trimmed plants together with the age they had when trimmed.
 *
 * The records are saved in the world's data folder, one file per server. A record is validated against the block type on
 * every check: if the block there changed, the record is dropped.
 */
public final class TrimmedPositions {
    /**
     * One saved line per record as "position key, tab, block id, tab, age"; the block id is what
     * isTrimmed checks against.
     */
    private record TrimRecord(String blockId, int age) {
    }

    /**
     * Keyed by key(): dimension and coordinates. Holds the records of one server only; open()
     * empties it when the server changes.
     */
    private static final Map<String, TrimRecord> TRIMMED = new HashMap<>();
    private static Path currentFile;
    private static boolean writable;
    /**
     * A weak reference keeps a stopped server from being held in memory; a cleared reference
     * simply counts as a new server.
     */
    private static WeakReference<MinecraftServer> currentServer = new WeakReference<>(null);

    private TrimmedPositions() {
    }

    private static synchronized void open(final ServerLevel level) {
        final MinecraftServer server = level.getServer();
        // Identity comparison. Every public entry calls open(), so this is the cheap path after
        // the first load.
        if (server == currentServer.get()) {
            return;
        }

        final Path file = server.getWorldPath(LevelResource.ROOT)
                .resolve("data")
                .resolve("gardeners_friend_trimmed_v031.txt");

        // Set before reading, so a failed read is not retried on every later call for the same
        // server.
        currentServer = new WeakReference<>(server);
        currentFile = file;
        TRIMMED.clear();
        // Starts writable for each new server; a missing file just means an empty map.
        writable = true;

        if (Files.notExists(file)) {
            return;
        }

        try {
            for (final String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                // The limit of 3 keeps any further tabs inside the age field, so parseInt rejects
                // that line. Lines with fewer fields are skipped.
                final String[] fields = line.split("\t", 3);
                if (fields.length != 3) {
                    continue;
                }

                try {
                    TRIMMED.put(fields[0], new TrimRecord(fields[1], Integer.parseInt(fields[2])));
                } catch (final NumberFormatException ignored) {
                    // Malformed line: just do not restore it.
                }
            }
        } catch (final IOException e) {
            // Turning off writes keeps a partly loaded map from overwriting the saved file.
            writable = false;
            GardenersFriend.LOGGER.error("Failed to read saved trimming positions", e);
        }
    }

    private static String key(final ServerLevel level, final BlockPos pos) {
        // Example: "minecraft:overworld|10|64|-3". The same coordinates in another dimension give
        // a different key.
        return level.dimension().identifier() + "|" + pos.getX() + '|' + pos.getY() + '|' + pos.getZ();
    }

    private static String id(final BlockState state) {
        return BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString();
    }

    /** True if a trimmed plant of this type still occupies the position. */
    public static synchronized boolean isTrimmed(final ServerLevel level, final BlockPos pos) {
        open(level);
        final String position = key(level, pos);
        final TrimRecord record = TRIMMED.get(position);
        if (record == null) {
            return false;
        }

        // Compares the block type only, so a plant whose state or age changed keeps its record.
        if (record.blockId.equals(id(level.getBlockState(pos)))) {
            return true;
        }

        // The block changed: the record no longer applies.
        TRIMMED.remove(position);
        // Stale records are removed lazily, only when checked, and the removal is persisted at
        // once.
        write();
        return false;
    }

    /** The age the plant had when it was trimmed, or 0 if there is no record. */
    public static synchronized int priorAge(final ServerLevel level, final BlockPos pos) {
        open(level);
        final TrimRecord r = TRIMMED.get(key(level, pos));
        // 0 is returned both for no record and for a recorded age of 0.
        return r == null ? 0 : r.age;
    }

    /** Records (or clears) a trimmed position for the block there right now. */
    public static synchronized void setTrimmed(final ServerLevel level, final BlockPos pos, final BlockState state, final boolean trimmed, final int age) {
        open(level);
        if (trimmed) {
            TRIMMED.put(key(level, pos), new TrimRecord(id(state), age));
        } else {
            TRIMMED.remove(key(level, pos));
        }

        write();
    }

    public static synchronized void clear(final ServerLevel level, final BlockPos pos) {
        open(level);
        if (TRIMMED.remove(key(level, pos)) != null) {
            write();
        }
    }

    /** Drops records for every position from top down to bottom. */
    static synchronized void clearColumn(final ServerLevel level, final BlockPos top, final BlockPos bottom) {
        open(level);
        // Nothing to remove, so the column is not walked.
        if (TRIMMED.isEmpty()) {
            return;
        }

        boolean changed = false;
        // Walks downward from top, including bottom. If top is below bottom, nothing is removed
        // and nothing is written.
        for (BlockPos pos = top; pos.getY() >= bottom.getY(); pos = pos.below()) {
            changed |= TRIMMED.remove(key(level, pos)) != null;
        }

        if (changed) {
            write();
        }
    }

    /**
     * Drops the record at a position when a trimmable plant there was replaced by a different block.
     */
    public static void onPlantReplaced(final ServerLevel level, final BlockPos pos, final BlockState before, final BlockState after) {
        // A change that keeps the same block, such as growth, keeps the record.
        if (before == null || before.getBlock() == after.getBlock()) {
            return;
        }

        // Only positions that held one of the trimmable kinds can carry a record.
        if (GardenersFriend.tall(before)
                || before.is(Blocks.VINE)
                || GardenersFriend.vanillaTip(before)
                || GardenersFriend.hopTip(before)
                || GardenersFriend.willowVine(before)) {
            clear(level, pos);
        }
    }

    private static void write() {
        // Not synchronized itself; every caller holds the class lock.
        if (!writable) {
            return;
        }

        try {
            Files.createDirectories(currentFile.getParent());
            final StringBuilder data = new StringBuilder();
            // The whole map is rewritten on every change, in HashMap order.
            for (final Map.Entry<String, TrimRecord> entry : TRIMMED.entrySet()) {
                final TrimRecord r = entry.getValue();
                data.append(entry.getKey()).append('\t').append(r.blockId).append('\t').append(r.age).append('\n');
            }
            ConfigNotes.writeAtomically(currentFile, data.toString());
        } catch (final IOException e) {
            GardenersFriend.LOGGER.error("Failed to save trim records", e);
        }
    }
}
