// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit.command;

import java.util.List;

public interface TabCompleter
{
	List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args);
}
