// Stand-in for the Bukkit API, which cannot be had here: an online player, with permissions, health, potion effects, an inventory and the window on screen.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Player extends Entity implements CommandSender {
	private final Server server;
	private final String name;
	private final Set<String> permissions = new HashSet<String>();
	private final PlayerInventory inventory = new PlayerInventory();
	private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<PotionEffectType, PotionEffect>();
	private double health = 20;
	private double maxHealth = 20;
	private int foodLevel = 20;
	private boolean sprinting;
	private int heldSlot = -1;
	private Inventory openInventory;

	public Player(Server server, String name, World world) {
		super(world);
		this.server = server;
		this.name = name;
	}

	public Server getServer() {
		return server;
	}

	public String getName() {
		return name;
	}

	/** Permissions are matched without regard to case, as the server does. */
	public void setPermissions(String... granted) {
		// Only the names passed here are held, whereas Bukkit also counts each permission's
		// default, such as operators holding unregistered ones.
		permissions.clear();
		for (String permission : granted) {
			permissions.add(permission.toLowerCase());
		}
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission.toLowerCase());
	}

	public void sendMessage(String message) {
		server.print("[" + name + "] " + message);
	}

	public boolean performCommand(String command) {
		return server.dispatch(this, command);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		if (health < 0 || health > maxHealth) {
			throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", not " + health);
		}
		this.health = health;
	}

	public double getMaxHealth() {
		return maxHealth;
	}

	public void setMaxHealth(double maxHealth) {
		this.maxHealth = maxHealth;
		health = Math.min(health, maxHealth);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	/** A new effect of a type replaces the one held. */
	public boolean addPotionEffect(PotionEffect effect) {
		effects.put(effect.getType(), effect);
		return true;
	}

	public void removePotionEffect(PotionEffectType type) {
		effects.remove(type);
	}

	public Collection<PotionEffect> getActivePotionEffects() {
		return new ArrayList<PotionEffect>(effects.values());
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	/** The inventory slot held in hand, or -1 for an empty hand. */
	public void setHeldSlot(int slot) {
		heldSlot = slot;
	}

	public ItemStack getItemInHand() {
		ItemStack item = heldSlot < 0 ? null : inventory.getItem(heldSlot);
		return item == null ? new ItemStack(Material.AIR) : item;
	}

	public void openInventory(Inventory window) {
		openInventory = window;
	}

	/**
	 * Null when no window is open, whereas Bukkit returns an InventoryView, never null: with no
	 * window open, the player's own inventory view.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void closeInventory() {
		openInventory = null;
	}
}
