// Stand-in for the Bukkit API, which cannot be had here: whoever types a command: a player or the server console.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
