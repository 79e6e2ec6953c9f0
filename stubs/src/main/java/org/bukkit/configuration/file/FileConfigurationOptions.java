// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
	private boolean copyDefaults;

	public FileConfigurationOptions copyDefaults(boolean value)
	{
		copyDefaults = value;
		return this;
	}

	public boolean copyDefaults()
	{
		return copyDefaults;
	}
}
