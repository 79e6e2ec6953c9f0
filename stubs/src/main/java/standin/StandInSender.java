// Stand-in for whoever sends commands to a Minecraft server: it prints and keeps every line that reaches it.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public abstract class StandInSender implements CommandSender
{
	private final List<String> received = new ArrayList<String>();
	private final StandInServer server;
	private final String name;

	protected StandInSender(StandInServer server, String name)
	{
		this.server = server;
		this.name = name;
	}

	@Override
	public void sendMessage(String message)
	{
		keep(message);
	}

	protected void keep(String line)
	{
		received.add(line);
		server.print(name + ": " + line);
	}

	public List<String> getReceived()
	{
		return received;
	}
}
