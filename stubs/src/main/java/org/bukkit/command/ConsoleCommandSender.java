// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender
{
}
