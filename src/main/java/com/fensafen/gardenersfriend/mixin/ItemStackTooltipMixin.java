package com.fensafen.gardenersfriend.mixin;

import com.fensafen.gardenersfriend.client.ToolHints;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds the tool hint to an item stack's tooltip lines; the return value is
 * only replaced when {@link ToolHints#withToolHint} returns a different list.
 */
@Mixin(ItemStack.class)
public abstract class ItemStackTooltipMixin {

    /**
     * With remap = false, the target name is used exactly as written. RETURN places the handler at
     * every return of the method.
     */
    @Inject(method = "getTooltipLines", at = @At("RETURN"), cancellable = true, remap = false)
    private void gardenersFriend$appendToolHint(CallbackInfoReturnable<List<Component>> cir) {
        List<Component> original = cir.getReturnValue();
        List<Component> withHint = ToolHints.withToolHint((ItemStack) (Object) this, original);
        // This is a reference check, not equals: a new list replaces the result even if its
        // contents match, and the same list leaves it untouched.
        if (original != withHint) {
            cir.setReturnValue(withHint);
        }
    }
}
