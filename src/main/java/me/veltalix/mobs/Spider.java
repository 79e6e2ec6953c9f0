/*
 * Alerts a player, after a 20-tick delay, that a spider has targeted them, using the global
 * Sounds.Type and Particle.Type settings and a Spider-specific chat message. The handler goes
 * through null, type, config, permission and distance checks in turn and schedules the alert only
 * when every one passes.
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

public class Spider implements Listener {

    private MA plugin;
    public Spider(MA plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onTargetEvent(EntityTargetEvent event){
        FileConfiguration config = plugin.getConfig();

        if(event.getTarget() == null) {
            return;
        }

        if(event.getEntity().getType() == EntityType.SPIDER) {
            if(event.getTarget().getType() == EntityType.PLAYER) {
                // The cast relies on the PLAYER check on the line before it.
                final Player player = (Player) event.getTarget();
                if(config.getBoolean("Spider.Enabled")) {
                    if (player.hasPermission("ma.*") || player.hasPermission("ma.spider")) {
                        int dist = 20;
                        // Block coordinates, so fractional positions are floored before the
                        // 20-block comparison; a mob at X 5.9 counts as X 5.
                        int mobLocX = event.getEntity().getLocation().getBlockX();
                        int mobLocY = event.getEntity().getLocation().getBlockY();
                        int mobLocZ = event.getEntity().getLocation().getBlockZ();

                        int playerLocX = event.getTarget().getLocation().getBlockX();
                        int playerLocY = event.getTarget().getLocation().getBlockY();
                        int playerLocZ = event.getTarget().getLocation().getBlockZ();


                        // Only alert when the player is within dist blocks of the mob on every axis
                        if (mobLocX + dist > playerLocX && mobLocX - dist < playerLocX && mobLocY + dist > playerLocY
                                && mobLocY - dist < playerLocY && mobLocZ + dist > playerLocZ && mobLocZ - dist < playerLocZ) {
                            // The Runnable captures the player and config; nothing runs until 20
                            // ticks pass, and a player who moved in that time gets the effects at
                            // their new position.
                            Bukkit.getScheduler().scheduleSyncDelayedTask(MA.plugin, new Runnable() {
                                @Override
                                public void run() {
                                    // The upper-cased Sounds.Type name must match a Sound constant
                                    // or valueOf throws when the task runs.
                                    player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.Type").toUpperCase()), 2, 1);
                                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Spider.Message")));
                                    player.spawnParticle(Particle.valueOf(config.getString("Particle.Type")), player.getLocation().add(0, 1, 0), 50);
                                }
                            },20L);

                        }
                    }
                }
            }
        }
    }



}
