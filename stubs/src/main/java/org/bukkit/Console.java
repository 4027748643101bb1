// Stand-in for a Minecraft server's console, which cannot be had here: starts the stand-in server
// with the plugin jar named on the command line and reads one player action a line from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.potion.PotionEffect;

public final class Console {
	static final String USAGE = String.join("\n", "Lines:",
		"  join NAME WORLD [PERMISSION...]   NAME joins (or joins again) into WORLD, holding those permissions",
		"  give NAME MATERIAL [AMOUNT]       puts items into NAME's inventory",
		"  NAME /COMMAND [ARGS...]           NAME types a command",
		"  /COMMAND [ARGS...]                the console types a command",
		"  NAME right|left [MATERIAL]        NAME clicks the air with the first stack of MATERIAL in hand, or nothing",
		"  NAME click SLOT                   NAME clicks SLOT of the window on screen (its own inventory when none)",
		"  NAME use TARGET                   NAME right-clicks the player TARGET",
		"  NAME snowball TARGET              a snowball thrown by NAME hits TARGET",
		"  NAME drop MATERIAL                NAME drops the first stack of MATERIAL",
		"  NAME hunger LEVEL                 NAME's food level is about to become LEVEL",
		"  NAME die                          NAME dies and respawns",
		"  tick [N]                          N ticks pass (1 when not given)",
		"  show NAME                         prints NAME's state and the window on screen");

	private Console() {
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(System.out);
		server.load(new File(args[0]));
		server.print("ZsanePvP is enabled. " + USAGE);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			handle(server, line);
		}
		server.getPlugin().onDisable();
	}

	/** Runs one line; a line that cannot be read prints the usage and changes nothing. */
	public static void handle(Server server, String line) {
		String[] words = line.trim().split("\\s+");
		try {
			if (words[0].isEmpty()) {
				return;
			} else if (words[0].startsWith("/")) {
				server.dispatch(server.getConsoleSender(), line);
			} else if (words[0].equals("join")) {
				server.join(words[1], words[2], Arrays.copyOfRange(words, 3, words.length));
			} else if (words[0].equals("give")) {
				ItemStack item = new ItemStack(Material.valueOf(words[2]), words.length > 3 ? Integer.parseInt(words[3]) : 1);
				player(server, words[1]).getInventory().addItem(item);
			} else if (words[0].equals("tick")) {
				server.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
			} else if (words[0].equals("show")) {
				show(server, player(server, words[1]));
			} else {
				act(server, player(server, words[0]), words, line.trim().substring(words[0].length()).trim());
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e) {
			server.print("Cannot read \"" + line.trim() + "\": " + e.getMessage() + "\n" + USAGE);
		}
	}

	private static void act(Server server, Player player, String[] words, String rest) {
		PluginManager events = server.getPluginManager();
		if (rest.startsWith("/")) {
			player.performCommand(rest.substring(1));
		} else if (words[1].equals("right") || words[1].equals("left")) {
			int slot = words.length > 2 ? slot(player, Material.valueOf(words[2])) : -1;
			player.setHeldSlot(slot);
			Action action = words[1].equals("right") ? Action.RIGHT_CLICK_AIR : Action.LEFT_CLICK_AIR;
			events.callEvent(new PlayerInteractEvent(player, action, slot < 0 ? null : player.getInventory().getItem(slot)));
		} else if (words[1].equals("click")) {
			Inventory window = player.getOpenInventory() == null ? player.getInventory() : player.getOpenInventory();
			InventoryClickEvent click = new InventoryClickEvent(player, window.getItem(Integer.parseInt(words[2])));
			events.callEvent(click);
			server.print("The click was " + (click.isCancelled() ? "cancelled" : "not cancelled"));
		} else if (words[1].equals("use")) {
			events.callEvent(new PlayerInteractAtEntityEvent(player, player(server, words[2])));
		} else if (words[1].equals("snowball")) {
			events.callEvent(new EntityDamageByEntityEvent(new Snowball(player.getWorld()), player(server, words[2])));
		} else if (words[1].equals("drop")) {
			int slot = slot(player, Material.valueOf(words[2]));
			player.getInventory().setItem(slot, null);
			// Dropping fires only ItemSpawnEvent here, whereas a real server first fires
			// PlayerDropItemEvent, which a plugin may cancel.
			server.print(words[2] + (server.spawnItem(player.getWorld()) ? " lies on the ground" : " was removed as it spawned"));
		} else if (words[1].equals("hunger")) {
			FoodLevelChangeEvent hunger = new FoodLevelChangeEvent(player, Integer.parseInt(words[2]));
			events.callEvent(hunger);
			if (!hunger.isCancelled()) {
				player.setFoodLevel(hunger.getFoodLevel());
			}
		} else if (words[1].equals("die")) {
			die(server, player);
		} else {
			throw new IllegalArgumentException("unknown action " + words[1]);
		}
	}

	/** The drops left by PlayerDeathEvent spawn as items; the player respawns empty-handed at full health. */
	private static void die(Server server, Player player) {
		List<ItemStack> drops = new ArrayList<ItemStack>();
		for (ItemStack item : player.getInventory().getArmorContents()) {
			if (item != null) {
				drops.add(item);
			}
		}
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			if (player.getInventory().getItem(slot) != null) {
				drops.add(player.getInventory().getItem(slot));
			}
		}
		server.getPluginManager().callEvent(new PlayerDeathEvent(player, drops));
		for (int i = 0; i < drops.size(); i++) {
			server.spawnItem(player.getWorld());
		}
		// The player respawns at once with no PlayerRespawnEvent, whereas Bukkit fires that event
		// when a player respawns.
		player.getInventory().clear();
		player.getInventory().setArmorContents(null);
		for (PotionEffect effect : player.getActivePotionEffects()) {
			player.removePotionEffect(effect.getType());
		}
		player.setHealth(player.getMaxHealth());
		server.print(player.getName() + " died, dropped " + drops.size() + " items and respawned");
	}

	private static Player player(Server server, String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException("no player " + name + " is online");
		}
		return player;
	}

	private static int slot(Player player, Material type) {
		for (int slot = 0; slot < player.getInventory().getSize(); slot++) {
			ItemStack item = player.getInventory().getItem(slot);
			if (item != null && item.getType() == type) {
				return slot;
			}
		}
		throw new IllegalArgumentException(player.getName() + " holds no " + type);
	}

	private static void show(Server server, Player player) {
		server.print(player.getName() + " in " + player.getWorld().getName() + ": health " + player.getHealth() + " of "
			+ player.getMaxHealth() + ", food " + player.getFoodLevel() + ", sprinting " + player.isSprinting());
		for (PotionEffect effect : player.getActivePotionEffects()) {
			server.print("  effect " + effect);
		}
		slots(server, "slot", player.getInventory());
		String[] armor = { "boots", "leggings", "chestplate", "helmet" };
		for (int slot = 0; slot < armor.length; slot++) {
			if (player.getInventory().getArmorContents()[slot] != null) {
				server.print("  " + armor[slot] + ": " + player.getInventory().getArmorContents()[slot]);
			}
		}
		if (player.getOpenInventory() != null) {
			server.print("  window \"" + player.getOpenInventory().getTitle() + "\"");
			slots(server, "  window slot", player.getOpenInventory());
		}
	}

	private static void slots(Server server, String name, Inventory inventory) {
		for (int slot = 0; slot < inventory.getSize(); slot++) {
			if (inventory.getItem(slot) != null) {
				server.print("  " + name + " " + slot + ": " + inventory.getItem(slot));
			}
		}
	}
}
