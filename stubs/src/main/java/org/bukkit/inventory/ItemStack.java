// Stand-in for the Bukkit API, which cannot be had here: a stack of items with its enchantments and meta.
package org.bukkit.inventory;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class ItemStack {
	private final Material type;
	private final int amount;
	private final Map<Enchantment, Integer> enchantments = new LinkedHashMap<Enchantment, Integer>();
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
		meta = type.name().startsWith("LEATHER_") ? new LeatherArmorMeta() : new ItemMeta();
	}

	public ItemStack(ItemStack stack) {
		this(stack.type, stack.amount);
		enchantments.putAll(stack.enchantments);
		meta = stack.getItemMeta();
	}

	public Material getType() {
		return type;
	}

	/** Refuses a level above the enchantment's highest, which only addUnsafeEnchantment allows. */
	public void addEnchantment(Enchantment enchantment, int level) {
		if (level < 1 || level > enchantment.getMaxLevel()) {
			throw new IllegalArgumentException(enchantment + " goes from 1 to " + enchantment.getMaxLevel() + ", not " + level);
		}
		addUnsafeEnchantment(enchantment, level);
	}

	public void addUnsafeEnchantment(Enchantment enchantment, int level) {
		enchantments.put(enchantment, level);
	}

	public ItemMeta getItemMeta() {
		return meta.clone();
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = meta.clone();
		return true;
	}

	public boolean hasItemMeta() {
		return !enchantments.isEmpty() || meta.getDisplayName() != null
			|| meta instanceof LeatherArmorMeta && ((LeatherArmorMeta) meta).getColor() != null;
	}

	/** Type and amount, then what the item carries: enchantments with levels, colour and display name. */
	@Override
	public String toString() {
		String text = type + " x" + amount + (enchantments.isEmpty() ? "" : " " + enchantments);
		if (meta instanceof LeatherArmorMeta && ((LeatherArmorMeta) meta).getColor() != null) {
			text += " " + ((LeatherArmorMeta) meta).getColor();
		}
		return meta.getDisplayName() == null ? text : text + " \"" + meta.getDisplayName() + "\"";
	}
}
