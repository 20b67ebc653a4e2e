/*
 * Holds the mod's toggles and height limits as public fields of one shared instance, stored as
 * pretty-printed JSON through Gson. load() always starts from a fresh default instance, writes
 * that instance out when the file is absent, and otherwise swaps in whatever Gson reads. save()
 * sends the current instance through the atomic writer and logs failures instead of throwing them.
 */
package com.fensafen.gardenersfriend;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

/**
 * The mod's settings, kept as JSON in gardeners_friend.json in the config folder.
 *
 * Every feature reads INSTANCE; load() replaces it, and the config screen writes its fields and
 * calls save().
 */
public final class GardenConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * This field is replaced outright on each load, so code reads it at each use rather than
     * keeping a copy.
     */
    public static GardenConfig INSTANCE = new GardenConfig();

    public boolean trimVines = true;
    public boolean trimTallPlants = true;
    public boolean toggleVanillaTips = true;
    public boolean trimHops = true;
    public boolean trimWillowVines = true;
    public boolean rightClickHarvest = true;
    public boolean autoReplant = true;
    public boolean fruitHarvest = true;
    public boolean cocoaHarvest = true;
    public boolean fortuneOnHoes = true;
    public boolean fortuneExtraProduce = true;
    public boolean fortuneHops = true;
    public boolean enableBonemealGrowth = true;
    public boolean moddedCrops = true;
    public boolean particles = true;
    public boolean sounds = true;
    // vanilla's heights
    public int maxSugarCaneHeight = 3;
    public int maxCactusHeight = 3;
    public int maxBambooHeight = 16;

    private static Path file() {
        return ConfigDirectory.get().resolve("gardeners_friend.json");
    }

    /**
     * Reads the settings; what the file lacks keeps its default. A missing file is written with
     * the defaults; an unreadable one is logged, left as it is, and the defaults are used.
     */
    public static void load() {
        final Path file = file();
        // The reset comes first, so keys the file lacks, and any failure below, fall back to
        // defaults instead of keeping values from the previous load.
        INSTANCE = new GardenConfig();
        if (Files.notExists(file)) {
            // Writes the defaults just set; the writer creates the config folder if it is missing.
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            final GardenConfig read = GSON.fromJson(reader, GardenConfig.class);
            // An empty file reads as null and keeps the defaults.
            if (read != null) INSTANCE = read;
        } catch (final IOException | JsonParseException e) {
            // The unreadable file is not overwritten here, so hand edits in it survive.
            GardenersFriend.LOGGER.error("Failed to read {}, using the defaults", file, e);
        }
    }

    public static void save() {
        try {
            ConfigNotes.writeAtomically(file(), GSON.toJson(INSTANCE));
        } catch (final IOException e) {
            GardenersFriend.LOGGER.error("Failed to save the settings", e);
        }
    }
}
