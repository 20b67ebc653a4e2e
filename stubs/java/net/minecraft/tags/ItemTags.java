// Stand-in for Minecraft's item tags (stubs/: not the real game).
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> HOES = new TagKey<>();

    private ItemTags() {
    }
}
