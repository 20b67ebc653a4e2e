/*
 * Shows the mod's sixteen boolean settings as toggle buttons, six per page, with Previous, Next
 * and Done along the bottom. Each init rebuilds the option list from GardenConfig.INSTANCE, so the
 * labels match the current values. A toggle flips its value through the option's setter, saves the
 * config at once and relabels only that button. Paging replaces this screen with a new instance
 * for the neighbouring page but passes on the same previous screen, so Done returns to whichever
 * screen opened the first page.
 */
package com.fensafen.gardenersfriend.client;

import com.fensafen.gardenersfriend.GardenConfig;

import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Paged config screen of on/off options, six per page.
 *
 * It writes the static GardenConfig directly and saves on every toggle.
 */
public final class GardenersFriendConfigScreen extends Screen {
    /**
     * Screen to return to on close, handed unchanged to every page instance.
     */
    private final Screen previous;
    /**
     * Zero-based page index; the page buttons clamp it to 0..pages-1, but the constructor does
     * not.
     */
    private final int page;

    public GardenersFriendConfigScreen(final Screen previous, final int page) {
        super(Component.literal("Gardener's Friend"));
        this.previous = previous;
        this.page = page;
    }

    /** Builds the option list against the current GardenConfig instance. */
    private Option[] options() {
        // Read once per call; every getter and setter closes over this instance and reads or
        // writes its public fields directly.
        final GardenConfig c = GardenConfig.INSTANCE;
        return new Option[] {
                new Option("screen.gardeners_friend.trim_vines", () -> c.trimVines, value -> c.trimVines = value),
                new Option("screen.gardeners_friend.trim_tall", () -> c.trimTallPlants, value -> c.trimTallPlants = value),
                new Option("screen.gardeners_friend.trim_tips", () -> c.toggleVanillaTips, value -> c.toggleVanillaTips = value),
                new Option("screen.gardeners_friend.trim_hops", () -> c.trimHops, value -> c.trimHops = value),
                new Option("screen.gardeners_friend.trim_willow", () -> c.trimWillowVines, value -> c.trimWillowVines = value),
                new Option("screen.gardeners_friend.harvest_crops", () -> c.rightClickHarvest, value -> c.rightClickHarvest = value),
                new Option("screen.gardeners_friend.replant", () -> c.autoReplant, value -> c.autoReplant = value),
                new Option("screen.gardeners_friend.harvest_fruit", () -> c.fruitHarvest, value -> c.fruitHarvest = value),
                new Option("screen.gardeners_friend.harvest_cocoa", () -> c.cocoaHarvest, value -> c.cocoaHarvest = value),
                new Option("screen.gardeners_friend.fortune_hoes", () -> c.fortuneOnHoes, value -> c.fortuneOnHoes = value),
                new Option("screen.gardeners_friend.fortune_produce", () -> c.fortuneExtraProduce, value -> c.fortuneExtraProduce = value),
                new Option("screen.gardeners_friend.fortune_hops", () -> c.fortuneHops, value -> c.fortuneHops = value),
                new Option("screen.gardeners_friend.bonemeal", () -> c.enableBonemealGrowth, value -> c.enableBonemealGrowth = value),
                new Option("screen.gardeners_friend.modded_crops", () -> c.moddedCrops, value -> c.moddedCrops = value),
                new Option("screen.gardeners_friend.particles", () -> c.particles, value -> c.particles = value),
                new Option("screen.gardeners_friend.sounds", () -> c.sounds, value -> c.sounds = value)
        };
    }

    @Override
    protected void init() {
        final Option[] all = options();
        final int center = this.width / 2;

        // Covers indices page*6 up to page*6+6, capped at the list length; with 16 options, page 2
        // shows only indices 12 to 15.
        for (int i = this.page * 6; i < Math.min(this.page * 6 + 6, all.length); i++) {
            final Option option = all[i];
            // Slot 0..5 within the page, 25 pixels apart, so y runs 53, 78, ... 178, above the
            // bottom row at 220.
            final int y = 53 + (i - this.page * 6) * 25;
            this.addRenderableWidget(Button.builder(label(option), button -> {
                // Inverts the current value and stores it, then saves before relabelling, so the
                // label shows the stored state.
                option.setter().accept(!option.getter().getAsBoolean());
                GardenConfig.save();
                button.setMessage(label(option));
            }).bounds(center - 150, y, 300, 20).build());
        }

        // Ceiling division: 16 options give (16+5)/6 = 3 pages.
        final int pages = (all.length + 5) / 6;
        // The bottom row splits 300 pixels into three 95-wide buttons: Previous from center-150,
        // Next from center-48, Done from center+55.
        final Button prev = Button.builder(Component.translatable("screen.gardeners_friend.previous"),
                        button -> this.minecraft.gui.setScreen(new GardenersFriendConfigScreen(this.previous, Math.max(0, this.page - 1))))
                .bounds(center - 150, 220, 95, 20)
                .build();
        // Disabled on the first page; the Math.max in the handler also keeps the index at 0 or
        // above.
        prev.active = this.page > 0;
        this.addRenderableWidget(prev);

        final Button next = Button.builder(Component.translatable("screen.gardeners_friend.next"),
                        button -> this.minecraft.gui.setScreen(new GardenersFriendConfigScreen(this.previous, Math.min(pages - 1, this.page + 1))))
                .bounds(center - 48, 220, 95, 20)
                .build();
        next.active = this.page < pages - 1;
        this.addRenderableWidget(next);

        this.addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> this.onClose())
                .bounds(center + 55, 220, 95, 20)
                .build());
    }

    private static Component label(final Option option) {
        return CommonComponents.optionStatus(Component.translatable(option.name()), option.getter().getAsBoolean());
    }

    @Override
    public void onClose() {
        // Saves again on leaving, although each toggle has already saved.
        GardenConfig.save();
        this.minecraft.gui.setScreen(this.previous);
    }

    /**
     * name is a translation key; getter and setter read and write one boolean field of
     * GardenConfig.
     */
    private record Option(String name, BooleanSupplier getter, Consumer<Boolean> setter) {
    }
}
