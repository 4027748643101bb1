// Stand-in for the Bukkit API, which cannot be had here: a player's 36 slots and 4 armour slots (boots, leggings, chestplate, helmet).
package org.bukkit.inventory;

public class PlayerInventory extends Inventory {
	private final ItemStack[] armor = new ItemStack[4];

	public PlayerInventory() {
		super(36, "Inventory");
	}

	public ItemStack[] getArmorContents() {
		return armor.clone();
	}

	/** null empties the armour slots. */
	public void setArmorContents(ItemStack[] items) {
		for (int slot = 0; slot < armor.length; slot++) {
			armor[slot] = items == null ? null : items[slot];
		}
	}

	public ItemStack getHelmet() {
		return armor[3];
	}

	public void setHelmet(ItemStack item) {
		armor[3] = item;
	}

	public ItemStack getChestplate() {
		return armor[2];
	}

	public void setChestplate(ItemStack item) {
		armor[2] = item;
	}

	public ItemStack getLeggings() {
		return armor[1];
	}

	public void setLeggings(ItemStack item) {
		armor[1] = item;
	}

	public ItemStack getBoots() {
		return armor[0];
	}

	public void setBoots(ItemStack item) {
		armor[0] = item;
	}
}
