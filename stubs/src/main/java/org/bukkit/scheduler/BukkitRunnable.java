// Stand-in for the Bukkit API, which cannot be had here: a task that the server's scheduler runs later.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	/** Runs this task once delay ticks have passed. */
	public void runTaskLater(JavaPlugin plugin, long delay) {
		plugin.getServer().runTaskLater(this, delay);
	}
}
