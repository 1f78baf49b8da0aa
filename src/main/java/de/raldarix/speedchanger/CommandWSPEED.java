/*
 * Mirrors the fly-speed command for walk speed. One argument changes the sending player's own walk
 * speed, and two arguments change a named online player's speed for a sender holding the
 * walk-others permission. A number from 0 to 10 passes isFloat and correctSpeed and is divided by
 * 10, while reset restores 0.2. Anything else prints usage.
 */
package de.raldarix.speedchanger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandWSPEED implements CommandExecutor
{
	private SpeedChanger plugin;
	
	public CommandWSPEED(SpeedChanger plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		// Only the sending player can be changed in this form, so it needs a Player sender.
		if (args.length == 1)
		{
			if (sender instanceof Player)
			{
				Player player = (Player) sender;
				if (player.hasPermission("changespeed.walk"))
				{
					if (plugin.isFloat(args[0]))
					{
						float speed = Float.parseFloat(args[0]);
						if (plugin.correctSpeed(speed))
						{
							// Scales the input, so 2 becomes 0.2, the same value the reset branch
							// and the join handler use.
							player.setWalkSpeed(speed / 10);
							player.sendMessage(plugin.prefix+"Walk speed has been set to "+ChatColor.AQUA+speed);
						}
						else
						{
							player.sendMessage(plugin.prefix+"Please enter a number between "+ChatColor.AQUA+"0 "+ChatColor.GOLD+"and "+ChatColor.AQUA+"10 "+ChatColor.GOLD+"(e.g. 5.5)");
						}
					}
					else
					{
						// Text that fails isFloat lands here, and only "reset", in any case, is
						// accepted.
						if (args[0].equalsIgnoreCase("reset"))
						{
							player.setWalkSpeed((float) 0.2);
							player.sendMessage(plugin.prefix+"Walk speed has been resetted.");
						}
						else
						{
							player.sendMessage(plugin.prefix+"/"+label+" <1-10/reset>");
						}
					}
				}
				else
				{
					player.sendMessage(plugin.noPermissionMessage);
				}
			}
			else
			{
				System.out.println("Only players can run this command");
			}
		}
		else if (args.length == 2)
		{
			if (sender.hasPermission("changespeed.walkothers"))
			{
				@SuppressWarnings("deprecation")
				Player target = Bukkit.getPlayer(args[1]);
				// A null target means no online player matched the name, which is reported as
				// offline.
				if (target != null)
				{
					if (plugin.isFloat(args[0]))
					{
						float speed = Float.parseFloat(args[0]);
						// Bounds are inclusive, so 0 is accepted and gives a walk speed of 0.
						if (plugin.correctSpeed(speed))
						{
							target.setWalkSpeed(speed / 10);
							sender.sendMessage(plugin.prefix+ChatColor.AQUA+target.getName()+"'s "+ChatColor.GOLD+"walk speed has been set to "+ChatColor.AQUA+speed);
						}
						else
						{
							sender.sendMessage(plugin.prefix+"Please enter a number between "+ChatColor.AQUA+"0 "+ChatColor.GOLD+"and "+ChatColor.AQUA+"10 "+ChatColor.GOLD+"(e.g. 5.5)");
						}
					}
					else
					{
						if (args[0].equalsIgnoreCase("reset"))
						{
							target.setWalkSpeed((float) 0.2);
							sender.sendMessage(plugin.prefix+ChatColor.RED+target.getName()+" "+ChatColor.GOLD+"walk speed has been resetted");
						}
						else
						{
							sender.sendMessage(plugin.prefix+"/"+label+" <1-10/reset> [playername]");
						}
					}
				}
				else
				{
					sender.sendMessage(plugin.prefix+"Player"+ChatColor.AQUA+" "+args[1]+" "+ChatColor.GOLD+"is "+ChatColor.RED+"offline");
				}
			}
			else
			{
				sender.sendMessage(plugin.noPermissionMessage);
			}
		}
		else
		{
			// Anyone holding either walk permission is shown the usage, and everyone else gets the
			// configured no-permission text.
			if (sender.hasPermission("changespeed.walk") || sender.hasPermission("changespeed.walkothers"))
			{
				sender.sendMessage(plugin.prefix+"/"+label+" <1-10/reset> [playername]");
			}
			else
			{
				sender.sendMessage(plugin.noPermissionMessage);
			}
		}
		// Always true, so Bukkit adds no usage message of its own.
		return true;
	}

}
