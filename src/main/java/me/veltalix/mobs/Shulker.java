/*
 * Reacts when a shulker targets a player: given Shulker.Enabled, the ma.* or ma.shulker permission
 * and a proximity test, it waits 20 ticks and then plays a sound, sends Shulker.Message with &
 * colour codes translated, and spawns 50 particles one block above the player. Sound and particle
 * names are read from config at that moment.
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

public class Shulker implements Listener {

    private MA plugin;

    public Shulker(MA plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onTargetEvent(EntityTargetEvent e) {
        FileConfiguration config = plugin.getConfig();
        if (e.getTarget() == null) {
            // No target, as when the shulker stops targeting, ends the handler before any getType
            // call.
            return;
        }
        if (config.getBoolean("Shulker.Enabled") && e.getEntity().getType() == EntityType.SHULKER && e.getTarget().getType() == EntityType.PLAYER) {
            Player player = (Player) e.getTarget();
            if (player.hasPermission("ma.*") || player.hasPermission("ma.shulker")) {
                int dist = 20;
                int mobLocX = e.getEntity().getLocation().getBlockX();
                int mobLocY = e.getEntity().getLocation().getBlockY();
                int mobLocZ = e.getEntity().getLocation().getBlockZ();
                int playerLocX = e.getTarget().getLocation().getBlockX();
                int playerLocY = e.getTarget().getLocation().getBlockY();
                int playerLocZ = e.getTarget().getLocation().getBlockZ();
                // A shulker at (0, 70, 0) and a player at (19, 89, -19) passes all six checks; any
                // coordinate 20 away fails.
                if (mobLocX + dist > playerLocX && mobLocX - dist < playerLocX && mobLocY + dist > playerLocY && mobLocY - dist < playerLocY && mobLocZ + dist > playerLocZ && mobLocZ - dist < playerLocZ) {
                    Bukkit.getScheduler().scheduleSyncDelayedTask(MA.plugin, new Runnable() {
                        public void run() {
                            // Upper-casing the name lets lowercase config sound values resolve;
                            // volume is 2, pitch 1.
                            player.playSound(player.getLocation(), Sound.valueOf(config.getString("Sounds.Type").toUpperCase()), 2, 1);
                            player.sendMessage(ChatColor.translateAlternateColorCodes('&', config.getString("Shulker.Message")));
                            player.spawnParticle(Particle.valueOf(config.getString("Particle.Type")), player.getLocation().add(0, 1, 0), 50);
                        }
                    }, 20L);
                }
            }
        }
    }
}
