// Stand-in for the Bukkit API, which cannot be had here: the entity types that the plugin names.
package org.bukkit.entity;

public enum EntityType {
	DROPPED_ITEM
}
