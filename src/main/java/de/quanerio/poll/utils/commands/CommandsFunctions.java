/*
 * Checks permissions for commands. A command with a null permission passes for every sender; a
 * sender lacking a set permission gets a red message and false.
 */
package de.quanerio.poll.utils.commands;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;

@SuppressWarnings("unused")
public class CommandsFunctions {

	public static boolean senderHasPermissions(CommandSender sender, BukkitCommand command) {
		if (command.getPermission() != null && !sender.hasPermission(command.getPermission())) {
			sender.sendMessage("§cNo permissions");
			
			return false;
		} else {
			return true;
		}
	}
}
