// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit
{
	private static Server server;

	private Bukkit()
	{
	}

	public static void setServer(Server server)
	{
		// Replaces any earlier server; Bukkit throws instead.
		Bukkit.server = server;
	}

	public static Server getServer()
	{
		return server;
	}

	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}

	public static BukkitScheduler getScheduler()
	{
		return server.getScheduler();
	}

	public static ConsoleCommandSender getConsoleSender()
	{
		return server.getConsoleSender();
	}
}
