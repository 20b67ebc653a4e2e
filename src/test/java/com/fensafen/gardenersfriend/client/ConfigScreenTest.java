/*
 * Drives the mod's config screen and recipe-viewer info pages through game classes. The first test
 * builds the client entry point on a container and opens the screen its registered factory makes
 * over a mods-list screen. It then flips the first toggle, checks the saved JSON, pages forward
 * twice and leaves through the last button. The second test hands the plugin a registration lambda
 * and collects the pages given for shears. Both tests check that no label still shows a raw key,
 * and the config under test is the static GardenConfig.INSTANCE, which the first test replaces
 * before the screen reads it.
 */
package com.fensafen.gardenersfriend.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fensafen.gardenersfriend.GardenConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class ConfigScreenTest {
    /**
     * An unknown translation key reads as itself, so any text still holding the mod's key prefix
     * means a missing translation; on failure the text itself is the assertion message.
     */
    private static void assertTranslated(Component text) {
        assertFalse(text.getString().contains("gardeners_friend."), text.getString());
    }

    @Test
    void theModsListOpensThePagedToggles(@TempDir Path root) throws Exception {
        // Points the game folders at the temporary root, so the saved config lands in
        // root/config/gardeners_friend.json, which is read back below.
        FMLPaths.loadAbsolutePaths(root);
        // A fresh config gives this test the defaults, with trimVines starting true, which the
        // first toggle turns off.
        GardenConfig.INSTANCE = new GardenConfig();
        ModContainer container = new ModContainer();
        // The factory lookup below expects this constructor to have registered an
        // IConfigScreenFactory on the container; otherwise orElseThrow fails the test.
        new GardenersFriendNeoForgeClient(container);
        // 427 by 240 is the window size; setScreen lays the new screen out at that size.
        Minecraft minecraft = new Minecraft(427, 240);
        Screen modList = new Screen(Component.literal("Mods")) { };
        minecraft.gui.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, modList));

        // Buttons are checked by position, so reordering them on the screen breaks these indices:
        // the first page has nine, and the one at index 6 is inactive.
        List<Button> buttons = minecraft.gui.screen.children();
        buttons.forEach(button -> assertTranslated(button.getMessage()));
        assertEquals(9, buttons.size());
        assertFalse(buttons.get(6).active);
        // One press must flip the field, relabel the button and write the file at once, with no
        // separate save step.
        buttons.get(0).onPress();
        assertFalse(GardenConfig.INSTANCE.trimVines);
        assertEquals("Trim vines: OFF", buttons.get(0).getMessage().getString());
        assertTrue(Files.readString(root.resolve("config/gardeners_friend.json")).contains("\"trimVines\": false"));

        // The second-to-last button is pressed twice to reach the third page, and every page's
        // labels are checked on the way.
        for (int page = 1; page <= 2; page++) {
            minecraft.gui.screen.children().get(minecraft.gui.screen.children().size() - 2).onPress();
            minecraft.gui.screen.children().forEach(button -> assertTranslated(button.getMessage()));
        }
        // The last page has seven buttons with index 5 inactive, and its last button must return
        // to the exact mods-list screen passed in as the parent.
        buttons = minecraft.gui.screen.children();
        assertEquals(7, buttons.size());
        assertFalse(buttons.get(5).active);
        buttons.get(6).onPress();
        assertSame(modList, minecraft.gui.screen);
    }

    @Test
    void shearsGetTheirInfoPagesInPlainWords() {
        List<Component> shearsPages = new ArrayList<>();
        // The lambda stands in for the registration: it receives each item list with its pages and
        // keeps the pages whose items include shears.
        new GardenersFriendJeiPlugin().registerRecipes((stacks, pages) -> {
            if (stacks.stream().anyMatch(stack -> stack.is(Items.SHEARS))) shearsPages.addAll(List.of(pages));
            List.of(pages).forEach(ConfigScreenTest::assertTranslated);
        });
        assertEquals(2, shearsPages.size());
        assertTrue(shearsPages.get(0).getString().startsWith("Shear"));
        assertTrue(shearsPages.get(1).getString().contains("Cave vines"));
    }
}
