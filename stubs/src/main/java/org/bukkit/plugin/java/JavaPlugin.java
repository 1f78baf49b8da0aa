// Stand-in for the Bukkit server: the base of a plug-in, which the Server creates and enables.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin
{
	private Server server;
	private File dataFolder;
	private FileConfiguration config;
	
	/** Called by the Server before the plug-in is enabled. */
	public void init(Server server, File dataFolder)
	{
		this.server = server;
		this.dataFolder = dataFolder;
	}
	
	public void onEnable()
	{
	}
	
	public Server getServer()
	{
		return server;
	}
	
	public Command getCommand(String name)
	{
		return server.getPluginCommand(name);
	}
	
	public FileConfiguration getConfig()
	{
		if (config == null)
			config = new FileConfiguration(new File(dataFolder, "config.yml"));
		return config;
	}
	
	public void saveConfig()
	{
		getConfig().save();
	}
}
