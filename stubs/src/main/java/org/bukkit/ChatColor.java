// Stand-in for the Bukkit API, which cannot be had here: the chat colours, each printing as its colour code.
package org.bukkit;

public enum ChatColor {
	DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), WHITE('f');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
