package com.fensafen.gardenersfriend.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Adds a gray hint line to the tooltips of shears, bone meal and hoes explaining what they do with this mod.
 */
public final class ToolHints {
    private ToolHints() {
    }

    /** Returns the lines unchanged when they are empty or the stack is not one of the hinted tools. */
    public static List<Component> withToolHint(final ItemStack stack, final List<Component> lines) {
        // An empty tooltip is passed through without a hint.
        if (lines.isEmpty()) {
            return lines;
        }

        final String key;
        // Checks run in order, shears then bone meal then any tagged hoe; the first match sets the
        // hint.
        if (stack.is(Items.SHEARS)) {
            key = "tooltip.gardeners_friend.shears";
        } else if (stack.is(Items.BONE_MEAL)) {
            key = "tooltip.gardeners_friend.bonemeal";
        } else if (stack.is(ItemTags.HOES)) {
            key = "tooltip.gardeners_friend.hoe";
        } else {
            return lines;
        }

        // A copy, so the caller's list is never modified; unhinted stacks get the original list
        // back.
        final List<Component> result = new ArrayList<>(lines);
        result.add(Component.translatable(key).withStyle(ChatFormatting.GRAY));
        return result;
    }
}
