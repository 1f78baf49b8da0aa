/*
 * Handles the fly-speed commands. With one argument, a player sets their own fly speed; with a
 * value and a name, a sender holding the others permission sets an online player's speed. The
 * value is checked with the plugin's isFloat and correctSpeed, then divided by 10 before it is
 * applied, while the word reset restores 0.1 instead. Any other argument count only prints usage,
 * or the plugin's no-permission message.
 */
package de.raldarix.speedchanger;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandFSPEED implements CommandExecutor
{
	private SpeedChanger plugin;
	
	public CommandFSPEED(SpeedChanger plugin)
	{
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		// One argument targets the sender, so only a player can use this form.
		if (args.length == 1)
		{
			if (sender instanceof Player)
			{
				Player player = (Player) sender;
				if (player.hasPermission("changespeed.fly"))
				{
					if (plugin.isFloat(args[0]))
					{
						float speed = Float.parseFloat(args[0]);
						if (plugin.correctSpeed(speed))
						{
							// Maps the 0-10 input to Bukkit's fly speed, so 5.5 becomes 0.55 and
							// 10 becomes 1.0.
							player.setFlySpeed(speed / 10);
							player.sendMessage(plugin.prefix+"Fly speed has been set to "+ChatColor.AQUA+speed);
						}
						else
						{
							player.sendMessage(plugin.prefix+"Please enter a number between "+ChatColor.AQUA+"0 "+ChatColor.GOLD+"and "+ChatColor.AQUA+"10 "+ChatColor.GOLD+"(e.g. 5.5)");
						}
					}
					else
					{
						// Any text that does not parse as a float reaches this branch, and "reset"
						// is matched ignoring case.
						if (args[0].equalsIgnoreCase("reset"))
						{
							player.setFlySpeed((float) 0.1);
							player.sendMessage(plugin.prefix+"Fly speed has been resetted.");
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
				// The console gets no reply through the sender; this notice goes to standard
				// output.
				System.out.println("Only players can run this command");
			}
		}
		else if (args.length == 2)
		{
			// With two arguments the value comes first and the player name second, and the sender
			// does not need to be a player.
			if (sender.hasPermission("changespeed.flyothers"))
			{
				@SuppressWarnings("deprecation")
				Player target = Bukkit.getPlayer(args[1]);
				if (target != null)
				{
					if (plugin.isFloat(args[0]))
					{
						float speed = Float.parseFloat(args[0]);
						if (plugin.correctSpeed(speed))
						{
							target.setFlySpeed(speed / 10);
							sender.sendMessage(plugin.prefix+ChatColor.AQUA+target.getName()+"'s "+ChatColor.GOLD+"fly speed has been set to "+ChatColor.AQUA+speed);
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
							target.setFlySpeed((float) 0.1);
							sender.sendMessage(plugin.prefix+ChatColor.RED+target.getName()+" "+ChatColor.GOLD+"Fly speed has been resetted");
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
			// Reached with no arguments or with more than two.
			if (sender.hasPermission("changespeed.fly") || sender.hasPermission("changespeed.flyothers"))
			{
				sender.sendMessage(plugin.prefix+"/"+label+" <1-10/reset> [playername]");
			}
			else
			{
				sender.sendMessage(plugin.noPermissionMessage);
			}
		}
		// Every branch has already replied, and returning true keeps Bukkit from printing its own
		// usage text.
		return true;
	}

}
