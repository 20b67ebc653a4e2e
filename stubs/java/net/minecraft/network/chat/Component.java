// Stand-in for Minecraft's text (stubs/: not the real game): translations come from the mods' assets/<namespace>/lang/en_us.json.
package net.minecraft.network.chat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import net.minecraft.ChatFormatting;

public final class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
    /** The vanilla keys the mod uses. */
    private static final Map<String, String> VANILLA = Map.of("gui.done", "Done");

    private final String text;
    private final boolean translatable;
    private ChatFormatting style;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    /** The text a player reads; an unknown key reads as itself, as in the game. */
    public String getString() {
        if (!translatable) return text;
        String[] parts = text.split("\\.");
        // Only keys of three or more dot-separated parts reach a mod's lang file, chosen by the
        // second part, so "item.gardeners_friend.x" loads assets/gardeners_friend/lang/en_us.json
        // once and caches it. The game instead looks every key up in one merged language table.
        String translated = parts.length > 2 ? LANGUAGES.computeIfAbsent(parts[1], Component::language).get(text) : null;
        return translated != null ? translated : VANILLA.getOrDefault(text, text);
    }

    private static Map<String, String> language(String namespace) {
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return Map.of();
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
