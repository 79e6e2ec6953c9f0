/*
 * Warns a player when an endermite targets them. The event needs EnderMite.Enabled on, an
 * endermite targeting a player, and the ma.* or ma.endermite permission. The two must also be less
 * than 20 blocks apart on each axis. Only then is a task scheduled, one that plays a sound, sends
 * EnderMite.Message and shows particles after 20 ticks.
 */
package me.veltalix.mobs;

import me.veltalix.MA;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityTargetEvent;

public class EnderMite implements Listener
{
	private MA plugin;
	public EnderMite(MA plugin)
	{
		this.plugin = plugin;
	}
	@EventHandler
	public void onTargetEvent(final EntityTargetEvent event)
	{
		final FileConfiguration config = this.plugin.getConfig();
		// Target events may carry no target; stopping here keeps later getType calls off null.
		if(event.getTarget() == null)
		{
			return;
		}
		// The config switch is checked first. Any event from another mob type or at a non-player
		// target is skipped either way.
		if(config.getBoolean("EnderMite.Enabled") && event.getEntity().getType() == EntityType.ENDERMITE && event.getTarget().getType() == EntityType.PLAYER)
		{
			final Player player = (Player) event.getTarget();
			if(player.hasPermission("ma.*") || player.hasPermission("ma.endermite")) 
			{
				int dist = 20;
				int mobLocX = event.getEntity().getLocation().getBlockX();
				int mobLocY = event.getEntity().getLocation().getBlockY();
				int mobLocZ = event.getEntity().getLocation().getBlockZ();
				int playerLocX = event.getTarget().getLocation().getBlockX();
				int playerLocY = event.getTarget().getLocation().getBlockY();
				int playerLocZ = event.getTarget().getLocation().getBlockZ();
				// Block coordinates are compared: with the mob at Y 10, a player at Y 29 passes,
				// and one at Y 30 fails.
				if((((mobLocX + dist) > playerLocX) && ((mobLocX - dist) < playerLocX))
					&& (((mobLocY + dist) > playerLocY) && ((mobLocY - dist) < playerLocY))
					&& (((mobLocZ + dist) > playerLocZ) && ((mobLocZ - dist) < playerLocZ))) 
				{
					// Delayed by 20 ticks on the main thread; the task uses the player and config
					// captured from this event.
					Bukkit.getScheduler().scheduleSyncDelayedTask(MA.plugin, new Runnable()
					{
						@Override
						public void run() {
							player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.Type").toUpperCase()), 2.0F, 1.0F);
							player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("EnderMite.Message")));
							// The particle name is not uppercased, so Particle.Type must match the
							// constant's case or valueOf throws.
							player.spawnParticle(Particle.valueOf(config.getString("Particle.Type")), player.getLocation().add(0.0D, 1.0D, 0.0D), 50);
						}
					}
					, 20L);
				}
			}
		}
	}
}
