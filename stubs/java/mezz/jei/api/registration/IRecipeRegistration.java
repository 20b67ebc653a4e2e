// Stand-in for the recipe viewer's recipe registration (stubs/: not the real API): item info pages.
package mezz.jei.api.registration;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public interface IRecipeRegistration {
    void addItemStackInfo(List<ItemStack> stacks, Component... pages);
}
