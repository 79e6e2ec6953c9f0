/*
 * Plugin entry point: on enable it stores itself in static fields, registers one listener per mob
 * class, attaches a tab completer to the monsteralert command and makes sure config.yml exists.
 * Each mob listener reads its settings through getConfig when an event arrives, and schedules its
 * alert through the static plugin field, so that field must be set before the listeners are
 * registered. onCommand handles the reload and version subcommands, both gated by the ma.admin
 * permission; reload rereads config.yml, and later events see the new values.
 */
package me.veltalix;

import java.io.File;

import me.veltalix.mobs.Blaze;
import me.veltalix.mobs.Creeper;
import me.veltalix.mobs.Drowned13;
import me.veltalix.mobs.EnderDragon;
import me.veltalix.mobs.EnderMite;
import me.veltalix.mobs.Enderman;
import me.veltalix.mobs.Evoker;
import me.veltalix.mobs.Ghast;
import me.veltalix.mobs.Guardian;
import me.veltalix.mobs.GuardianElder;
import me.veltalix.mobs.Husk;
import me.veltalix.mobs.Illusioner;
import me.veltalix.mobs.Phantom13;
import me.veltalix.mobs.Pillager14;
import me.veltalix.mobs.Ravager14;
import me.veltalix.mobs.Shulker;
import me.veltalix.mobs.Silverfish;
import me.veltalix.mobs.Skeleton;
import me.veltalix.mobs.SkeletonWither;
import me.veltalix.mobs.Slime;
import me.veltalix.mobs.Snowman;
import me.veltalix.mobs.Spider;
import me.veltalix.mobs.SpiderCave;
import me.veltalix.mobs.Stray;
import me.veltalix.mobs.Vex;
import me.veltalix.mobs.Vindicator;
import me.veltalix.mobs.Witch;
import me.veltalix.mobs.Wither;
import me.veltalix.mobs.Zombie;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class MA extends JavaPlugin implements Listener 
{
	/**
	 * Path of config.yml inside the plugin's data folder, filled in by ConfigRegister; null until
	 * that runs.
	 */
	public String MainConfig;
	/**
	 * Set first thing in onEnable; the mob listeners hand it to the scheduler, and onCommand
	 * reloads the config through it.
	 */
	public static MA plugin;
	/**
	 * Looked up by the plugin name "MA" at the very end of onEnable, so getPlugin returns null
	 * before then, or if the plugin is registered under another name.
	 */
	private static MA Instance;
	public void onEnable() 
	{
		Bukkit.getConsoleSender().sendMessage("§8[§fMonsterAlert§8]§e Plugin Enabled!");
		Bukkit.getConsoleSender().sendMessage("§8[§fMonsterAlert§8]§e Version 1.4");
		// Must come before EventsRegister, because the listeners schedule their alerts on this
		// static field.
		plugin = this;
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(this, this);
        // getCommand returns null when plugin.yml does not declare monsteralert, which would make
        // this line throw and stop the plugin from enabling.
        this.getCommand("monsteralert").setTabCompleter(new MAtab());
		this.saveDefaultConfig();
		EventsRegister();
		ConfigRegister();
		Instance = (MA) Bukkit.getServer().getPluginManager().getPlugin("MA");
	}
	/**
	 * Each listener keeps this plugin and calls getConfig on every event, so a reload takes effect
	 * without registering them again.
	 */
	public void EventsRegister()
	{
		//MOBS
		final PluginManager pm = this.getServer().getPluginManager();
        pm.registerEvents(new Blaze(this), this);
        pm.registerEvents(new Creeper(this), this);
        pm.registerEvents(new Drowned13(this), this);
		pm.registerEvents(new EnderDragon(this), this);
		pm.registerEvents(new Enderman(this), this);
		pm.registerEvents(new EnderMite(this), this);
		pm.registerEvents(new Evoker(this), this);
		pm.registerEvents(new Ghast(this), this);
		pm.registerEvents(new GuardianElder(this), this);
		pm.registerEvents(new Guardian(this), this);
		pm.registerEvents(new Husk(this), this);
		pm.registerEvents(new Illusioner(this), this);
		pm.registerEvents(new Phantom13(this), this);
		pm.registerEvents(new Pillager14(this), this);
		pm.registerEvents(new Ravager14(this), this);
		pm.registerEvents(new Shulker(this), this);
		pm.registerEvents(new Silverfish(this), this);
		pm.registerEvents(new Skeleton(this), this);
		pm.registerEvents(new SkeletonWither(this), this);
		pm.registerEvents(new Slime(this), this);
		pm.registerEvents(new Snowman(this), this);
		pm.registerEvents(new Spider(this), this);
		pm.registerEvents(new SpiderCave(this), this);
		pm.registerEvents(new Stray(this), this);
		pm.registerEvents(new Vex(this), this);
		pm.registerEvents(new Vindicator(this), this);
		pm.registerEvents(new Witch(this), this);
		pm.registerEvents(new Wither(this), this);
		pm.registerEvents(new Zombie(this), this);
	}
    public static MA getPlugin() 
    {
        return MA.Instance;
    }
	/**
	 * Runs after saveDefaultConfig, so the copy-and-save branch only writes when config.yml is
	 * still missing at this point.
	 */
	public void ConfigRegister() 
	{
	    File config = new File(this.getDataFolder(), "config.yml");
	    MainConfig = config.getPath();
		if (!config.exists())
		{
			this.getConfig().options().copyDefaults(true);
			this.saveConfig();
		}
	}
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
	{
	    // Non-player senders, such as the console, get only the reload subcommand, and only with
	    // ma.admin; anything else returns false, which makes Bukkit show the command's usage text.
	    if(!(sender instanceof Player))
	    {
	    	if ((args.length > 0) && args[0].equalsIgnoreCase("reload") && sender.hasPermission("ma.admin"))
		    {
		        MA.plugin.reloadConfig();
		        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fMonsterAlert&8] &7> &eConfig files reloaded!"));
		        return true;
		    }
	    	return false;
	    }
	    else if ((sender instanceof Player))
	    {
			if (cmd.getName().equalsIgnoreCase("monsteralert"))
			{
				// With no arguments the sender gets a message, but control then falls through to
				// return false below, so the usage text is shown as well.
				if (args.length == 0)
				{
					if (sender.hasPermission("ma.admin"))
					{
					    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fMonsterAlert&8] &7> &cYou did not complete the command."));
					}
					else
					{
						sender.sendMessage(ChatColor.RED + "The monsters said no!");
					}
				}
				else if(args[0].equalsIgnoreCase("version"))
				{
					if (!sender.hasPermission("ma.admin"))
					{
						sender.sendMessage(ChatColor.RED + "The monsters said no!");
						return true;
					}
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fMonsterAlert&8] &7> &eVersion &b1.4 &eBy: ExampleDev."));
					return true;
				}
				else if(args[0].equalsIgnoreCase("reload"))
			    {
					if (!sender.hasPermission("ma.admin"))
					{
						sender.sendMessage(ChatColor.RED + "The monsters said no!");
						return true;
					}
			        MA.plugin.reloadConfig();
			        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', "&8[&fMonsterAlert&8] &7> &eConfig files reloaded!"));
			        return true;
			    }
			}
	    }
		// Reached for unknown subcommands, an empty argument list, or a command name other than
		// monsteralert.
		return false;
	}
}
