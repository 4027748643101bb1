// Stand-in for the Bukkit API, which cannot be had here: the potion effect types that the plugin names.
package org.bukkit.potion;

public enum PotionEffectType {
	SPEED, SLOW, INCREASE_DAMAGE, WEAKNESS, DAMAGE_RESISTANCE, INVISIBILITY
}
