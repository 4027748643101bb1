// Stand-in for the Bukkit API, which cannot be had here: a window of item slots with a title.
package org.bukkit.inventory;

public class Inventory {
	private final String title;
	private final ItemStack[] slots;

	public Inventory(int size, String title) {
		this.title = title;
		slots = new ItemStack[size];
	}

	public String getTitle() {
		return title;
	}

	public int getSize() {
		return slots.length;
	}

	public ItemStack getItem(int slot) {
		return slots[slot];
	}

	public void setItem(int slot, ItemStack item) {
		slots[slot] = item;
	}

	/** Each item goes into the first empty slot; an item with no room is left out. */
	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			for (int slot = 0; slot < slots.length; slot++) {
				if (slots[slot] == null) {
					slots[slot] = item;
					break;
				}
			}
		}
	}

	public void clear() {
		java.util.Arrays.fill(slots, null);
	}
}
