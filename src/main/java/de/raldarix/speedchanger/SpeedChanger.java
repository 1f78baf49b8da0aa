/*
 * Main plugin class. On enable it fills in config defaults, binds six command names to the two
 * speed executors, and registers itself to reset speeds when players join. The executors read its
 * prefix and noPermissionMessage fields and call isFloat and correctSpeed to validate input.
 */
package de.raldarix.speedchanger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class SpeedChanger extends JavaPlugin implements Listener
{
	public String prefix = ChatColor.DARK_AQUA+"[SpeedChanger] "+ChatColor.GOLD;
	public String noPermissionMessage;
	
	@Override
	public void onEnable()
	{
		getConfig().addDefault("enabled", true);
		getConfig().addDefault("reset-on-join", true);
		getConfig().addDefault("no-permission-message", "&cNo permission to run this command");
		// copyDefaults followed by saveConfig writes any missing keys into the config file with
		// their default values.
		getConfig().options().copyDefaults(true);
		saveConfig();
		
		// Each name gets its own executor instance, and they share only this plugin reference.
		getCommand("fspeed").setExecutor(new CommandFSPEED(this));
		getCommand("fs").setExecutor(new CommandFSPEED(this));
		getCommand("flyspeed").setExecutor(new CommandFSPEED(this));
		
		getCommand("wspeed").setExecutor(new CommandWSPEED(this));
		getCommand("ws").setExecutor(new CommandWSPEED(this));
		getCommand("walkspeed").setExecutor(new CommandWSPEED(this));
		
		getServer().getPluginManager().registerEvents(this, this);
		
		// Disabling comes after registration, and the method keeps running afterwards, so noPermissionMessage is
		// still set.
		if (!getConfig().getBoolean("enabled"))
		{
			Bukkit.getPluginManager().disablePlugin(this);
		}
		
		// Turns & color codes into chat color codes, so "&c" shows as red.
		noPermissionMessage = ChatColor.translateAlternateColorCodes('&', getConfig().getString("no-permission-message"));
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent event)
	{
		if (getConfig().getBoolean("reset-on-join"))
		{
			// 0.2 walk and 0.1 fly are the same values the commands' reset option uses.
			event.getPlayer().setWalkSpeed((float) 0.2);
			event.getPlayer().setFlySpeed((float) 0.1);
		}
	}
	
	/**
	 * Returns false for anything Float.parseFloat rejects, which sends words such as reset to the
	 * commands' text branch.
	 */
	public boolean isFloat(String input)
	{
		try 
		{
			Float.parseFloat(input);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	// Speeds are entered on a 0-10 scale and divided by 10 for Bukkit's 0-1 range
	public boolean correctSpeed(Float speed)
	{
		// NaN fails both comparisons and is rejected, while 0 and 10 are both allowed.
		if (speed >= 0 && speed <= 10)
			return true;
		else
			return false;
	}
}
