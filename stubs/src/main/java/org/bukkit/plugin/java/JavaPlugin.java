// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
// The host hands each plugin its server, data folder, default config.yml and commands through init.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private Server server;
	private File dataFolder;
	private File configFile;
	private URL defaultConfig;
	private FileConfiguration newConfig;

	public final void init(Server server, File dataFolder, URL defaultConfig, Collection<String> commandNames)
	{
		this.server = server;
		this.dataFolder = dataFolder;
		this.configFile = new File(dataFolder, "config.yml");
		this.defaultConfig = defaultConfig;
		for (String name : commandNames)
		{
			commands.put(name.toLowerCase(Locale.ROOT), new PluginCommand(name));
		}
	}

	public FileConfiguration getConfig()
	{
		if (newConfig == null)
		{
			reloadConfig();
		}
		return newConfig;
	}

	public void reloadConfig()
	{
		newConfig = new FileConfiguration();
		try
		{
			if (configFile.exists())
			{
				newConfig.load(new FileInputStream(configFile));
			}
			if (defaultConfig != null)
			{
				FileConfiguration defaults = new FileConfiguration();
				defaults.load(defaultConfig.openStream());
				newConfig.setDefaults(defaults);
			}
		}
		catch (IOException e)
		{
			// Bukkit logs a config.yml it cannot read instead of throwing; this stub throws
			// UncheckedIOException.
			throw new UncheckedIOException(e);
		}
	}

	public void saveConfig()
	{
		try
		{
			getConfig().save(configFile);
		}
		catch (IOException e)
		{
			// Bukkit logs a failed save and returns; this stub throws.
			throw new UncheckedIOException(e);
		}
	}

	public void saveDefaultConfig()
	{
		// Without a bundled config.yml this returns quietly, where Bukkit's saveResource throws
		// IllegalArgumentException.
		if (configFile.exists() || defaultConfig == null)
		{
			return;
		}
		dataFolder.mkdirs();
		try (InputStream in = defaultConfig.openStream())
		{
			Files.copy(in, configFile.toPath());
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}

	public File getDataFolder()
	{
		return dataFolder;
	}

	public PluginCommand getCommand(String name)
	{
		return commands.get(name.toLowerCase(Locale.ROOT));
	}

	public Server getServer()
	{
		return server;
	}

	public void onEnable()
	{
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		return false;
	}
}
