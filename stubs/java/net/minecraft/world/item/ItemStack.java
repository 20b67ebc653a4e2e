// Stand-in for Minecraft's item stack (stubs/: not the real game): count, damage and enchantment levels.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private final Map<Enchantment, Integer> enchantments = new HashMap<>();
    private int count;
    private int damage;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(TagKey<Item> tag) {
        return tag.members.contains(getItem());
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getDamageValue() {
        return damage;
    }

    /** Wears the item; at its durability it breaks and the stack is used up. */
    public void hurtAndBreak(int amount, Player player, InteractionHand hand) {
        // Player and hand are ignored here, so creative players wear tools too and there is no
        // Unbreaking roll; the game skips damage in creative.
        if (item.getMaxDamage() == 0) return;
        damage += amount;
        if (damage >= item.getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }

    public void enchant(Enchantment enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Enchantment, Integer> getEnchantments() {
        return enchantments;
    }

    /** The tooltip: here only the item's name. */
    public List<Component> getTooltipLines() {
        return List.of(Component.literal(getItem().toString()));
    }

    @Override
    public String toString() {
        return getCount() + " " + getItem();
    }
}
