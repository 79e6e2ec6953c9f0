// Stand-in for a Minecraft server running the Bukkit API: it loads a plugin from its plugin.yml, hands events to
// @EventHandler methods, runs sync tasks after their ticks and passes commands and tab requests to the plugin.
package standin;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, BukkitScheduler
{
	private final Map<String, JavaPlugin> plugins = new LinkedHashMap<String, JavaPlugin>();
	private final List<Handler> handlers = new ArrayList<Handler>();
	private final PriorityQueue<Task> tasks = new PriorityQueue<Task>();
	private final File pluginsFolder;
	private final StandInConsole console;
	private long currentTick;
	private int lastTaskId;

	public StandInServer(File folder)
	{
		pluginsFolder = new File(folder, "plugins");
		console = new StandInConsole(this);
		Bukkit.setServer(this);
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load(File jarOrFolder) throws Exception
	{
		URLClassLoader loader = new URLClassLoader(new URL[] {jarOrFolder.toURI().toURL()}, getClass().getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream())
		{
			description = new Yaml().load(in);
		}
		String name = (String) description.get("name");
		Map<String, Object> commands = (Map<String, Object>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, name), loader.findResource("config.yml"),
			commands == null ? Collections.<String>emptySet() : commands.keySet());
		plugins.put(name, plugin);
		plugin.onEnable();
		return plugin;
	}

	@Override
	public void registerEvents(Listener listener, Plugin plugin)
	{
		// Only public methods are scanned, so a private @EventHandler is never registered here,
		// while Bukkit's loader also scans declared methods and registers it.
		for (Method method : listener.getClass().getMethods())
		{
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1)
			{
				handlers.add(new Handler(listener, method));
			}
		}
	}

	public void callEvent(Object event) throws ReflectiveOperationException
	{
		for (Handler handler : handlers)
		{
			if (handler.method.getParameterTypes()[0].isInstance(event))
			{
				// A handler's exception escapes wrapped in InvocationTargetException and skips
				// later handlers, where Bukkit logs it and goes on; Bukkit also orders handlers by
				// priority.
				handler.method.invoke(handler.listener, event);
			}
		}
	}

	@Override
	public Plugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	@Override
	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
	{
		tasks.add(new Task(currentTick + delay, ++lastTaskId, task));
		return lastTaskId;
	}

	public void tick(long ticks)
	{
		runUntil(currentTick + ticks);
	}

	public void finish()
	{
		while (!tasks.isEmpty())
		{
			runUntil(tasks.peek().due);
		}
	}

	private void runUntil(long tick)
	{
		while (!tasks.isEmpty() && tasks.peek().due <= tick)
		{
			Task task = tasks.poll();
			currentTick = task.due;
			task.runnable.run();
		}
		currentTick = tick;
	}

	public void print(String text)
	{
		System.out.println("[tick " + currentTick + "] " + text);
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ");
		JavaPlugin owner = owner(words[0]);
		if (owner == null)
		{
			sender.sendMessage("Unknown command.");
			return false;
		}
		boolean handled = owner.onCommand(sender, owner.getCommand(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
		if (!handled)
		{
			// Bukkit sends the command's usage text, by default "/" plus the command name; this
			// stub always sends "/" plus the typed label.
			sender.sendMessage("/" + words[0]);
		}
		return handled;
	}

	public List<String> tabComplete(CommandSender sender, String commandLine)
	{
		String[] words = commandLine.split(" ", -1);
		JavaPlugin owner = owner(words[0]);
		PluginCommand command = owner == null ? null : owner.getCommand(words[0]);
		if (command == null || command.getTabCompleter() == null)
		{
			// Bukkit would fall back to the executor's completion or to online player names; this
			// stub gives an empty list.
			return Collections.emptyList();
		}
		return command.getTabCompleter().onTabComplete(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	private JavaPlugin owner(String label)
	{
		for (JavaPlugin plugin : plugins.values())
		{
			if (plugin.getCommand(label) != null)
			{
				return plugin;
			}
		}
		return null;
	}

	@Override
	public PluginManager getPluginManager()
	{
		return this;
	}

	@Override
	public BukkitScheduler getScheduler()
	{
		return this;
	}

	@Override
	public ConsoleCommandSender getConsoleSender()
	{
		return console;
	}

	private static final class Handler
	{
		private final Listener listener;
		private final Method method;

		private Handler(Listener listener, Method method)
		{
			this.listener = listener;
			this.method = method;
		}
	}

	private static final class Task implements Comparable<Task>
	{
		private final long due;
		private final int id;
		private final Runnable runnable;

		private Task(long due, int id, Runnable runnable)
		{
			this.due = due;
			this.id = id;
			this.runnable = runnable;
		}

		@Override
		public int compareTo(Task other)
		{
			return due != other.due ? Long.compare(due, other.due) : Integer.compare(id, other.id);
		}
	}
}
