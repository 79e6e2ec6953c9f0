// Stand-in for a Minecraft server's console: it has every permission.
package standin;

import org.bukkit.command.ConsoleCommandSender;

public class StandInConsole extends StandInSender implements ConsoleCommandSender
{
	public StandInConsole(StandInServer server)
	{
		super(server, "Console");
	}

	@Override
	public boolean hasPermission(String name)
	{
		return true;
	}
}
