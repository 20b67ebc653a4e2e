// Stand-in for the game's start (stubs/: not the real loader): loads the mod as NeoForge would and shows three of its features.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.fensafen.gardenersfriend.GardenersFriend;
import com.fensafen.gardenersfriend.client.GardenersFriendJeiPlugin;
import com.fensafen.gardenersfriend.client.GardenersFriendNeoForgeClient;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class Start {
    private Start() {
    }

    /** Optional argument: the folder for the config and the world, else a new temporary one. */
    public static void main(String[] args) throws IOException {
        Path root = args.length > 0 ? Path.of(args[0]) : Files.createTempDirectory("gardeners_friend");
        FMLPaths.loadAbsolutePaths(root);
        ModContainer container = new ModContainer();
        // Constructs the mod classes directly, in this order; NeoForge finds them by their @Mod
        // annotation and constructs them itself.
        new GardenersFriend();
        new GardenersFriendNeoForgeClient(container);
        System.out.println("Loaded gardeners_friend; config and world in " + root);

        ServerLevel level = new ServerLevel(new MinecraftServer(root.resolve("world")), Level.OVERWORLD, 0);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7), 3);
        PlayerInteractEvent.RightClickBlock click = NeoForge.EVENT_BUS.post(
                new PlayerInteractEvent.RightClickBlock(new Player(), level, InteractionHand.MAIN_HAND, pos));
        System.out.println("Right-click on mature wheat, empty hand: " + (click.isCanceled() ? click.getCancellationResult() : "passed")
                + "; the crop is now " + level.getBlockState(pos) + "; popped " + level.popped);

        Minecraft minecraft = new Minecraft(427, 240);
        minecraft.gui.setScreen(container.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(container, null));
        System.out.println("Config screen buttons:");
        for (Button button : minecraft.gui.screen.children())
            System.out.println("  [" + button.getMessage().getString() + "]" + (button.active ? "" : " (inactive)"));

        List<Component> shearsPages = new ArrayList<>();
        // Stands in for the recipe viewer's registration: pages for stack lists without shears are
        // dropped rather than registered.
        new GardenersFriendJeiPlugin().registerRecipes((stacks, pages) -> {
            if (stacks.stream().anyMatch(stack -> stack.is(Items.SHEARS))) shearsPages.addAll(List.of(pages));
        });
        System.out.println("Recipe viewer pages for shears:");
        for (Component page : shearsPages) System.out.println("  " + page.getString());
    }
}
