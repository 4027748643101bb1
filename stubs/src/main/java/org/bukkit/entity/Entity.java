// Stand-in for the Bukkit API, which cannot be had here: a thing in a world, such as a dropped item, a snowball or a player.
package org.bukkit.entity;

import org.bukkit.World;

public class Entity {
	private World world;
	private boolean removed;

	public Entity(World world) {
		this.world = world;
	}

	public World getWorld() {
		return world;
	}

	public void setWorld(World world) {
		this.world = world;
	}

	public void remove() {
		removed = true;
	}

	public boolean isRemoved() {
		return removed;
	}
}
