/*
 * Registers JEI information pages that describe the mod's features on the vanilla items involved.
 * Each addItemStackInfo call attaches its translated paragraphs to every stack in its list. An
 * item named in several calls therefore carries several info entries: sugar cane, for example,
 * appears in the shears, bone meal and height groups.
 */
package com.fensafen.gardenersfriend.client;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Adds JEI item info pages explaining the mod's features on the items involved.
 */
@SuppressWarnings("unused")
@JeiPlugin
public final class GardenersFriendJeiPlugin implements IModPlugin {
    @Override
    public Identifier getPluginUid() {
        return Identifier.fromNamespaceAndPath("gardeners_friend", "gardening");
    }

    @Override
    public void registerRecipes(final IRecipeRegistration registration) {
        // Plants handled with shears share the shears and tips texts, and shears itself is listed
        // so the tool shows the same pages.
        registration.addItemStackInfo(List.of(new ItemStack(Items.SHEARS), new ItemStack(Items.VINE), new ItemStack(Items.SUGAR_CANE),
                        new ItemStack(Items.CACTUS), new ItemStack(Items.BAMBOO), new ItemStack(Items.GLOW_BERRIES),
                        new ItemStack(Items.WEEPING_VINES), new ItemStack(Items.TWISTING_VINES), new ItemStack(Items.KELP)),
                Component.translatable("jei.gardeners_friend.shears"), Component.translatable("jei.gardeners_friend.tips"));

        // Crops and their seeds get three paragraphs: harvesting, replanting and fortune.
        registration.addItemStackInfo(List.of(new ItemStack(Items.WHEAT), new ItemStack(Items.WHEAT_SEEDS), new ItemStack(Items.BEETROOT),
                        new ItemStack(Items.BEETROOT_SEEDS), new ItemStack(Items.CARROT), new ItemStack(Items.POTATO)),
                Component.translatable("jei.gardeners_friend.harvest"), Component.translatable("jei.gardeners_friend.replant"),
                Component.translatable("jei.gardeners_friend.fortune"));

        // Every hoe tier, copper included, gets the harvest and fortune texts but not the
        // replanting one.
        registration.addItemStackInfo(List.of(new ItemStack(Items.WOODEN_HOE), new ItemStack(Items.STONE_HOE), new ItemStack(Items.IRON_HOE),
                        new ItemStack(Items.GOLDEN_HOE), new ItemStack(Items.DIAMOND_HOE), new ItemStack(Items.NETHERITE_HOE),
                        new ItemStack(Items.COPPER_HOE)),
                Component.translatable("jei.gardeners_friend.harvest"), Component.translatable("jei.gardeners_friend.fortune"));

        // Melon, pumpkin and cocoa items get only the fruit text.
        registration.addItemStackInfo(List.of(new ItemStack(Items.MELON), new ItemStack(Items.MELON_SLICE), new ItemStack(Items.MELON_SEEDS),
                        new ItemStack(Items.PUMPKIN), new ItemStack(Items.PUMPKIN_SEEDS), new ItemStack(Items.COCOA_BEANS)),
                Component.translatable("jei.gardeners_friend.fruit"));

        // Bone meal and the three plants listed with it share the bone meal text.
        registration.addItemStackInfo(List.of(new ItemStack(Items.BONE_MEAL), new ItemStack(Items.VINE), new ItemStack(Items.SUGAR_CANE),
                        new ItemStack(Items.CACTUS)),
                Component.translatable("jei.gardeners_friend.bonemeal"));

        // Sugar cane, cactus and bamboo also get the height text, on top of their earlier entries.
        registration.addItemStackInfo(List.of(new ItemStack(Items.SUGAR_CANE), new ItemStack(Items.CACTUS), new ItemStack(Items.BAMBOO)),
                Component.translatable("jei.gardeners_friend.height"));
    }
}
