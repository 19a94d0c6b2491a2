/*
 * Maps each plugin command to its section in the command config and to its handler class. The
 * getters read that section each time they are called, so they reflect the file's current
 * contents.
 */
package de.quanerio.poll.utils.commands;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.commands.no.NoCommand;
import de.quanerio.poll.commands.poll.PollCommand;
import de.quanerio.poll.commands.yes.YesCommand;

import java.util.ArrayList;

public enum Commands {

	POLL("commands.poll", PollCommand.class),
	YES("commands.yes", YesCommand.class),
	NO("commands.no", NoCommand.class);

	final String path;
	/**
	 * Handler class for the command, returned by getClassFrom.
	 */
	final Class<? extends Object> clazz;

	Commands(String path, Class<? extends Object> clazz) {
		this.path = path;
		this.clazz = clazz;
	}

	public String getCommand() {
		Object commandRaw = PollPlugin.getCommandFileConfig().getOrElse(this.path + ".command", null);

		// An empty string counts as unset, so callers get null for both a missing and a blank
		// entry. The three getters below use the same rule; for example, the default yes
		// permission "" becomes null.
		if (commandRaw != null && commandRaw.toString().equalsIgnoreCase("")) {
			commandRaw = null;
		}

		return (String) commandRaw;
	}
	
	public Class<? extends Object> getClassFrom() {
		return clazz;
	}
	
	public String getPermission() {
		Object permissionRaw = PollPlugin.getCommandFileConfig().getOrElse(this.path + ".permission", null);

		if (permissionRaw != null && permissionRaw.toString().equalsIgnoreCase("")) {
			permissionRaw = null;
		}

		return (String) permissionRaw;
	}
	
	public String getUsage() {
		Object usageRaw = PollPlugin.getCommandFileConfig().getOrElse(this.path + ".usage", null);

		if (usageRaw != null && usageRaw.toString().equalsIgnoreCase("")) {
			usageRaw = null;
		}

		return (String) usageRaw;
	}
	
	public String getDescription() {
		Object descriptionRaw = PollPlugin.getCommandFileConfig().getOrElse(this.path + ".description", null);

		if (descriptionRaw != null && descriptionRaw.toString().equalsIgnoreCase("")) {
			descriptionRaw = null;
		}

		return (String) descriptionRaw;
	}

	public ArrayList<String> getAliases() {
		// Returns an empty list when the aliases key is missing.
		return PollPlugin.getCommandFileConfig().getOrElse(this.path + ".aliases", new ArrayList<>());
	}
}
