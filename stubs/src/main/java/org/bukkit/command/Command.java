// Stand-in for the Bukkit server: a command from plugin.yml, run by its executor while its plug-in is enabled.
package org.bukkit.command;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Command
{
	private final JavaPlugin plugin;
	private CommandExecutor executor;
	
	public Command(JavaPlugin plugin)
	{
		this.plugin = plugin;
	}
	
	public void setExecutor(CommandExecutor executor)
	{
		this.executor = executor;
	}
	
	public void execute(CommandSender sender, String label, String[] args)
	{
		if (Bukkit.getPluginManager().isPluginEnabled(plugin))
			executor.onCommand(sender, this, label, args);
		else
			sender.sendMessage("This command's plug-in is disabled");
	}
}
