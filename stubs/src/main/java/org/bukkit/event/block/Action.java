// Stand-in for the Bukkit API, which cannot be had here: how a player interacts.
package org.bukkit.event.block;

public enum Action {
	LEFT_CLICK_AIR, RIGHT_CLICK_AIR, RIGHT_CLICK_BLOCK, PHYSICAL
}
