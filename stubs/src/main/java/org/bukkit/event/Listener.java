// Stand-in for the Bukkit API, which cannot be had here: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
