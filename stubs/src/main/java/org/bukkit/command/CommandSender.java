// Stand-in for the Bukkit server: one who types commands; the console, with null permissions, holds them all.
package org.bukkit.command;

import java.util.Set;

import net.md_5.bungee.api.ChatColor;

public class CommandSender
{
	private final String name;
	private final Set<String> permissions;
	
	public CommandSender(String name, Set<String> permissions)
	{
		this.name = name;
		this.permissions = permissions;
	}
	
	public String getName()
	{
		return name;
	}
	
	public boolean hasPermission(String permission)
	{
		return permissions == null || permissions.contains(permission);
	}
	
	public void sendMessage(String message)
	{
		System.out.println(ChatColor.stripColor(message));
	}
}
