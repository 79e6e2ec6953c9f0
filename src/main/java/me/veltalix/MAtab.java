/*
 * Completes only the first argument of the plugin's command, offering each of reload and version
 * that starts with the typed text after lower-casing it, so RE gives reload and an empty argument
 * gives both; any other position gets an empty list.
 */
package me.veltalix;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class MAtab implements TabCompleter
{
	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args)
	{
		List<String> completions = new ArrayList<String>();
		if (args.length == 1)
		{
			for (String sub : new String[] {"reload", "version"})
			{
				if (sub.startsWith(args[0].toLowerCase()))
				{
					completions.add(sub);
				}
			}
		}
		return completions;
	}
}
