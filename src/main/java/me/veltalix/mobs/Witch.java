/*
 * Listens for witches targeting players and, after a short delay, alerts each qualifying player
 * with a sound, a message and particles. A player qualifies only if the "Witch.Enabled" flag is
 * set, the player has permission and the player is within a block-coordinate cube around the
 * witch. Nothing is scheduled for other mobs or targets.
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

public class Witch implements Listener {

    private MA plugin;
    public Witch(MA plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onTargetEvent(EntityTargetEvent event) {
        FileConfiguration config = plugin.getConfig();

        // A cleared target comes through as null, and the type and location checks below would
        // fail on it.
        if(event.getTarget() == null) {
            return;
        }

        if(config.getBoolean("Witch.Enabled")) {
            if (event.getEntity().getType() == EntityType.WITCH) {
                if (event.getTarget().getType() == EntityType.PLAYER) {
                    Player player = (Player) event.getTarget();
                    // Holding "ma.*" or "ma.witch" lets the player receive the alert.
                    if (!(player.hasPermission("ma.*") || player.hasPermission("ma.witch"))) {
                        return;
                    }
                    int dist = 20;
                    int mobX = event.getEntity().getLocation().getBlockX();
                    int mobY = event.getEntity().getLocation().getBlockY();
                    int mobZ = event.getEntity().getLocation().getBlockZ();
                    int playerX = event.getTarget().getLocation().getBlockX();
                    int playerY = event.getTarget().getLocation().getBlockY();
                    int playerZ = event.getTarget().getLocation().getBlockZ();

                    // Each axis is checked separately with strict bounds, so a difference of 20
                    // blocks on any one axis rejects the player. For example, mob Y 64 and player
                    // Y 84 fail because 84 > 84 is false.
                    if (mobX + dist > playerX
                            && mobX - dist < playerX
                            && mobY + dist > playerY
                            && mobY - dist < playerY
                            && mobZ + dist > playerZ
                            && mobZ - dist < playerZ) {
                        // The 20-tick delay runs the alert on the main thread. The player and
                        // config captured here are used only when it fires.
                        Bukkit.getScheduler().scheduleSyncDelayedTask(MA.plugin, new Runnable() {
                            public void run() {
                                player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.Type").toUpperCase()), 2f, 1f);
                                player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Witch.Message")));
                                // Fifty particles appear one block above the player's feet, using
                                // the particle name exactly as configured.
                                player.spawnParticle(Particle.valueOf(config.getString("Particle.Type")), player.getLocation().add(0.0, 1.0, 0.0), 50);
                            }
                        }, 20L);
                    }
                }
            }
        }

    }
}
