// Stand-in for the Bukkit API, which cannot be had here: a thrown snowball.
package org.bukkit.entity;

import org.bukkit.World;

public class Snowball extends Entity {
	public Snowball(World world) {
		super(world);
	}
}
