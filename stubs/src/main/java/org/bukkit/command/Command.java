// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit.command;

public abstract class Command
{
	private final String name;

	protected Command(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}
}
