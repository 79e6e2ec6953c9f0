// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit;

public enum ChatColor
{
	/**
	 * No colors, unlike Bukkit's ChatColor.
	 */
	;

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		return net.md_5.bungee.api.ChatColor.translateAlternateColorCodes(altColorChar, textToTranslate);
	}
}
