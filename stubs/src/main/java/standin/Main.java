// Stand-in for a Minecraft server's console: it loads the plugin jar named first and plays the host's part
// from the lines typed on standard input (join, target, as, tab, wait, or a console command).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.EntityType;
import org.bukkit.event.entity.EntityTargetEvent;

public final class Main
{
	private Main()
	{
	}

	public static void main(String[] args) throws Exception
	{
		StandInServer server = new StandInServer(new File("."));
		server.load(new File(args[0]));
		Map<String, StandInPlayer> players = new HashMap<String, StandInPlayer>();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			String[] words = line.trim().split("\\s+");
			String rest = line.replaceFirst("^\\s*\\S+\\s+\\S+\\s+", "");
			switch (words[0])
			{
				case "":
					break;
				case "join":
					players.put(words[1], new StandInPlayer(server, words[1], Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]), Arrays.copyOfRange(words, 5, words.length)));
					break;
				case "target":
					StandInMob mob = new StandInMob(EntityType.valueOf(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]),
						Double.parseDouble(words[4]));
					server.callEvent(new EntityTargetEvent(mob, words.length > 5 ? players.get(words[5]) : null));
					break;
				case "as":
					server.dispatchCommand(players.get(words[1]), rest);
					break;
				case "tab":
					server.print(words[1] + " is offered " + server.tabComplete(players.get(words[1]), rest));
					break;
				case "wait":
					server.tick(Long.parseLong(words[1]));
					break;
				default:
					server.dispatchCommand(server.getConsoleSender(), line.trim());
			}
		}
		server.finish();
	}
}
