// Stand-in for the Bukkit server: an online player; speed changes are printed.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender
{
	public Player(String name, Set<String> permissions)
	{
		super(name, permissions);
	}
	
	@Override
	public void sendMessage(String message)
	{
		super.sendMessage("[" + getName() + "] " + message);
	}
	
	public void setFlySpeed(float value)
	{
		System.out.println(getName() + ": fly speed " + value);
	}
	
	public void setWalkSpeed(float value)
	{
		System.out.println(getName() + ": walk speed " + value);
	}
}
