// Stand-in for Minecraft's client (stubs/: not the real game): a window size and the screen shown.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public final class Minecraft {
    public final Gui gui = new Gui();
    private final int width;
    private final int height;

    public Minecraft(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final class Gui {
        public Screen screen;

        /** Shows a screen, laid out for the window. */
        public void setScreen(Screen screen) {
            this.screen = screen;
            // Null only clears the screen here; with no world loaded, the game opens its title
            // screen instead.
            if (screen != null) screen.init(Minecraft.this, width, height);
        }
    }
}
