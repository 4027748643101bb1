// Stand-in for the Bukkit API, which cannot be had here: an item entity spawning in a world.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class ItemSpawnEvent {
	private final Entity item;

	public ItemSpawnEvent(Entity item) {
		this.item = item;
	}

	public Entity getEntity() {
		return item;
	}

	/** The entity of an item spawn is always a dropped item. */
	public EntityType getEntityType() {
		return EntityType.DROPPED_ITEM;
	}
}
