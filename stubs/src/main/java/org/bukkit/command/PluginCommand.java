// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit.command;

public final class PluginCommand extends Command
{
	private TabCompleter completer;

	public PluginCommand(String name)
	{
		super(name);
	}

	public void setTabCompleter(TabCompleter completer)
	{
		this.completer = completer;
	}

	public TabCompleter getTabCompleter()
	{
		return completer;
	}
}
