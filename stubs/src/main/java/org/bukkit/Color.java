// Stand-in for the Bukkit API, which cannot be had here: an RGB colour, as leather armour is dyed.
package org.bukkit;

public class Color {
	public static final Color WHITE = new Color(0xFFFFFF);
	public static final Color BLACK = new Color(0x000000);
	public static final Color GREEN = new Color(0x008000);

	private final int rgb;

	private Color(int rgb) {
		this.rgb = rgb;
	}

	@Override
	public String toString() {
		return String.format("#%06X", rgb);
	}
}
