// Stand-in for Minecraft's registries (stubs/: not the real game): ids to values and back, any namespace.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Registry<T> implements Iterable<T> {
    private final Map<Identifier, T> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();

    /** Registers a value under an id such as "alcocraft:hop"; a bare path is in "minecraft". */
    public <V extends T> V register(String id, V value) {
        Identifier key = Identifier.parse(id);
        // A repeated id overwrites the earlier value here; the game's registries throw on a
        // duplicate key.
        byId.put(key, value);
        keys.put(value, key);
        return value;
    }

    public Identifier getKey(T value) {
        return keys.get(value);
    }

    public T getOrThrow(ResourceKey<T> key) {
        T value = byId.get(key.identifier());
        if (value == null) throw new IllegalStateException("Missing key in registry: " + key.identifier());
        return value;
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().iterator();
    }
}
