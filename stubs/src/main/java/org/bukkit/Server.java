// Stand-in for the Bukkit API's Server and for the Minecraft server, neither of which can be had
// here: loads the plugin through plugin.yml, delivers events, runs tasks by ticks and dispatches commands.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.ItemSpawnEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> players = new LinkedHashMap<String, Player>();
	private final Map<String, Command> commands = new HashMap<String, Command>();
	private final TreeMap<Long, List<Runnable>> tasks = new TreeMap<Long, List<Runnable>>();
	private final CommandSender console = message -> print("[CONSOLE] " + message);
	private JavaPlugin plugin;
	private long currentTick;

	public Server(PrintStream out) {
		this.out = out;
	}

	/** Reads plugin.yml from the jar or folder, creates the class that main: names and enables it. */
	@SuppressWarnings("unchecked")
	public JavaPlugin load(File file) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(), new Command(usage == null ? "/" + command.getKey() : usage.toString()));
		}
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
		return plugin;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	/** Prints a line with its colour codes stripped. */
	public void print(String line) {
		out.println(line.replaceAll("\u00a7.", ""));
	}

	/** An online player by name, without regard to case, else null. */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	/** The player joins, or joins again, into the world, holding those permissions. */
	public Player join(String name, String world, String... permissions) {
		Player player = getPlayer(name);
		if (player == null) {
			player = new Player(this, name, new World(world));
			players.put(name.toLowerCase(), player);
		}
		player.setWorld(new World(world));
		player.setPermissions(permissions);
		pluginManager.callEvent(new PlayerJoinEvent(player));
		return player;
	}

	/** Spawns a dropped item in the world; true when it still lies there after ItemSpawnEvent. */
	public boolean spawnItem(World world) {
		Entity item = new Entity(world);
		pluginManager.callEvent(new ItemSpawnEvent(item));
		return !item.isRemoved();
	}

	/**
	 * Runs a command line, with or without its "/". When onCommand returns false, the sender gets
	 * the command's usage with <command> replaced by the label as typed.
	 */
	public boolean dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command: /" + words[0]);
			return false;
		}
		try {
			if (plugin.onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
				return true;
			}
			sender.sendMessage(command.getUsage().replace("<command>", words[0]));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage("An error occurred in the plugin while running /" + words[0]);
		}
		return false;
	}

	public void runTaskLater(Runnable task, long delay) {
		long due = currentTick + Math.max(1, delay);
		if (!tasks.containsKey(due)) {
			tasks.put(due, new ArrayList<Runnable>());
		}
		tasks.get(due).add(task);
	}

	/** Each tick counts every potion effect down, removing those that run out, then runs the tasks due. */
	public void tick(int count) {
		for (int i = 0; i < count; i++) {
			currentTick++;
			for (Player player : players.values()) {
				for (PotionEffect effect : player.getActivePotionEffects()) {
					player.removePotionEffect(effect.getType());
					if (effect.getDuration() > 1) {
						player.addPotionEffect(new PotionEffect(effect.getType(), effect.getDuration() - 1, effect.getAmplifier()));
					}
				}
			}
			List<Runnable> due = tasks.remove(currentTick);
			for (Runnable task : due == null ? new ArrayList<Runnable>() : due) {
				try {
					task.run();
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
