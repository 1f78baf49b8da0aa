// Stand-in for the Bukkit server: loads a plug-in, lets players join and runs typed command lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Loads a single plug-in from its plugin.yml, registers its commands under lowercase labels and
 * runs scripted text lines. "join" and "as" exist only in this stub. Output is printed rather than
 * sent to clients.
 */
public class Server
{
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Command> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final CommandSender console = new CommandSender("CONSOLE", null);
	
	public Server()
	{
		// Unlike Bukkit.setServer, which refuses a second server, each new Server here silently
		// replaces the previous one.
		Bukkit.server = this;
	}
	
	/** Starts the server with the plug-in jar named first, then runs each line typed on standard input. */
	public static void main(String[] args) throws Exception
	{
		Server server = new Server();
		server.load(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, Server.class.getClassLoader()), new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			System.out.println("> " + line);
			server.run(line);
		}
	}
	
	/** Loads the plug-in whose plugin.yml the loader holds, with its data folder in pluginsFolder. */
	public void load(ClassLoader loader, File pluginsFolder) throws Exception
	{
		Map<String, Object> description;
		try (InputStream in = loader.getResourceAsStream("plugin.yml"))
		{
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
		for (Object name : ((Map<?, ?>) description.get("commands")).keySet())
			commands.put(name.toString().toLowerCase(), new Command(plugin));
		pluginManager.enablePlugin(plugin);
	}
	
	/** Runs "join <player> [permission ...]", "as <player> <command> [args ...]" or a console command. */
	public void run(String line) throws ReflectiveOperationException
	{
		String[] words = line.trim().split("\\s+");
		if (words[0].equals("join"))
		{
			Player player = new Player(words[1], new HashSet<>(Arrays.asList(words).subList(2, words.length)));
			players.put(words[1].toLowerCase(), player);
			pluginManager.callEvent(new PlayerJoinEvent(player));
		}
		else if (words[0].equals("as"))
			dispatch(getPlayer(words[1]), Arrays.copyOfRange(words, 2, words.length));
		else if (!words[0].isEmpty())
			dispatch(console, words);
	}
	
	private void dispatch(CommandSender sender, String[] words)
	{
		String label = words[0].toLowerCase();
		Command command = getPluginCommand(label);
		if (sender == null)
			System.out.println("That player is not online");
		else if (command == null)
			sender.sendMessage("Unknown command: " + words[0]);
		else
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
	}
	
	public PluginManager getPluginManager()
	{
		return pluginManager;
	}
	
	public Player getPlayer(String name)
	{
		return players.get(name.toLowerCase());
	}
	
	public Command getPluginCommand(String name)
	{
		return commands.get(name);
	}
}
