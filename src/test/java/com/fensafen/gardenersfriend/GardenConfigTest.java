/*
 * Checks loading and saving of the settings file against each test's temporary game folder: a
 * missing file, an edited file, a malformed file, and a save that loads back.
 */
package com.fensafen.gardenersfriend;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.neoforged.fml.loading.FMLPaths;

class GardenConfigTest {
    @TempDir
    Path root;

    private Path file() throws Exception {
        // Points FMLPaths at this test's folder so the settings resolve to root/config; restore()
        // points it back at the shared root.
        FMLPaths.loadAbsolutePaths(root);
        Files.createDirectories(root.resolve("config"));
        return root.resolve("config/gardeners_friend.json");
    }

    @AfterEach
    void restore() {
        FMLPaths.loadAbsolutePaths(Host.ROOT);
        // INSTANCE is static, so each test's edits have to be cleared before the next test runs.
        GardenConfig.INSTANCE = new GardenConfig();
    }

    @Test
    void aMissingFileGivesTheDefaultsAndIsWritten() throws Exception {
        Path file = file();
        GardenConfig.load();
        assertEquals(3, GardenConfig.INSTANCE.maxCactusHeight);
        assertTrue(GardenConfig.INSTANCE.sounds);
        assertTrue(Files.readString(file).contains("\"maxBambooHeight\": 16"));
    }

    @Test
    void editedValuesAreReadAndClamped() throws Exception {
        // Only two keys are given; particles is absent and keeps its default of true.
        Files.writeString(file(), "{\"maxCactusHeight\": 5, \"sounds\": false}");
        GardenConfig.load();
        assertEquals(5, GrowthLimitGuard.limitCactus());
        assertFalse(GardenConfig.INSTANCE.sounds);
        assertTrue(GardenConfig.INSTANCE.particles);

        // Out-of-range heights load as written, and the guard's accessors clamp them: 0 becomes 1,
        // 40 becomes 32, and 20 becomes 16.
        Files.writeString(file(), "{\"maxSugarCaneHeight\": 0, \"maxCactusHeight\": 40, \"maxBambooHeight\": 20}");
        GardenConfig.load();
        assertEquals(1, GrowthLimitGuard.limitSugarCane());
        assertEquals(32, GrowthLimitGuard.limitCactus());
        assertEquals(16, GrowthLimitGuard.limitBamboo());
    }

    @Test
    void aMalformedFileLeavesTheDefaultsAndStaysAsItWas() throws Exception {
        // The JSON stops after a comma, so Gson fails, the defaults stay, and the file is left
        // exactly as written.
        Files.writeString(file(), "{\"maxCactusHeight\": 5,");
        GardenConfig.load();
        assertEquals(3, GardenConfig.INSTANCE.maxCactusHeight);
        assertEquals("{\"maxCactusHeight\": 5,", Files.readString(file()));
    }

    @Test
    void savedSettingsLoadBack() throws Exception {
        // Called only to point the paths at the temporary folder; load() then creates the file
        // with the defaults.
        file();
        GardenConfig.load();
        GardenConfig.INSTANCE.fruitHarvest = false;
        GardenConfig.save();
        GardenConfig.load();
        assertFalse(GardenConfig.INSTANCE.fruitHarvest);
    }
}
