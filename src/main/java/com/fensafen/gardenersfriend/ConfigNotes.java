/*
 * Writes text through a temporary file in the target's own folder, then moves it over the target
 * in one atomic step, so a reader sees either the old content or the whole new content.
 */
package com.fensafen.gardenersfriend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** Writes the mod's files so that a reader never sees one half written. */
final class ConfigNotes {
    private ConfigNotes() {
    }

    /** Writes the text to a temporary file beside the target, then moves it over the target. */
    static void writeAtomically(final Path target, final String text) throws IOException {
        final Path folder = target.toAbsolutePath().getParent();
        // The folder must exist before the temporary file can be created in it.
        Files.createDirectories(folder);
        final Path temporary = Files.createTempFile(folder, target.getFileName().toString(), ".tmp");
        Files.writeString(temporary, text, StandardCharsets.UTF_8);
        Files.move(temporary, target, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
    }
}
