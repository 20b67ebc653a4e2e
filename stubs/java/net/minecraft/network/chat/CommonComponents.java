// Stand-in for Minecraft's common texts (stubs/: not the real game).
package net.minecraft.network.chat;

public final class CommonComponents {
    private CommonComponents() {
    }

    public static Component optionStatus(Component option, boolean on) {
        // This is fixed English here; the game builds the text from translatable keys.
        return Component.literal(option.getString() + ": " + (on ? "ON" : "OFF"));
    }
}
