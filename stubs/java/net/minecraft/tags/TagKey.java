// Stand-in for Minecraft's tags (stubs/: not the real game): the tag holds its members, as a data pack fills it.
package net.minecraft.tags;

import java.util.HashSet;
import java.util.Set;

public final class TagKey<T> {
    public final Set<T> members = new HashSet<>();
}
