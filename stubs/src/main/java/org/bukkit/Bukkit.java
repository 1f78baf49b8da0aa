// Stand-in for the Bukkit server: static access to the running Server.
package org.bukkit;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit
{
	static Server server;
	
	public static Player getPlayer(String name)
	{
		return server.getPlayer(name);
	}
	
	public static PluginManager getPluginManager()
	{
		return server.getPluginManager();
	}
}
