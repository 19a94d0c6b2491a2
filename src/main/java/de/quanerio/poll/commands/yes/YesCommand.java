/*
 * Handles a player's yes vote. The constructor takes its name, description, aliases and usage
 * straight from the command config, and its permission through Commands.YES. execute runs its
 * checks in order: permission, no arguments, a poll present and running, and the sender not having
 * voted yet. Only then does it record a yes vote on the poll held by PollCommand, hand out rewards
 * and confirm.
 */
package de.quanerio.poll.commands.yes;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.commands.poll.PollCommand;
import de.quanerio.poll.utils.commands.Commands;
import de.quanerio.poll.utils.commands.CommandsFunctions;
import de.quanerio.poll.utils.language.LanguagePath;
import de.quanerio.poll.utils.messages.Msg;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class YesCommand extends BukkitCommand {
	
	public YesCommand() {
		// The command name comes from the config, so editing commands.yes.command changes what
		// players type.
		super(PollPlugin.getCommandFileConfig().get("commands.yes.command"));
		this.setDescription(PollPlugin.getCommandFileConfig().get("commands.yes.description"));
		// An empty permission in the config comes back as null here, which lets every sender pass
		// the permission check.
		this.setPermission(Commands.YES.getPermission());
		this.setAliases(PollPlugin.getCommandFileConfig().get("commands.yes.aliases"));
		this.setUsage(PollPlugin.getCommandFileConfig().get("commands.yes.usage"));
	}

	@Override
	public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args) {
		final boolean hasPermissions = CommandsFunctions.senderHasPermissions(sender, this);

		if (!hasPermissions) return true;

		if (args.length != 0) {
			new Msg(sender, Commands.YES.getUsage()).translateAlternateColorCodes().send();

			return true;
		}

		// The null check comes first so isRunning is never called on a missing poll.
		if (PollCommand.getSpigotPoll() == null || !PollCommand.getSpigotPoll().isRunning()) {
			new Msg(sender, LanguagePath.COMMANDS_POLL_GENERAL_NOT_RUNNING).translateAlternateColorCodes().send();

			return true;
		}
		
		if (PollCommand.getSpigotPoll().playerHasVoted((Player) sender)) {
			new Msg(sender, LanguagePath.COMMANDS_VOTE_ALREADY_VOTED).translateAlternateColorCodes().send();
			
			return true;
		}

		// The vote is stored before any reward is given.
		PollCommand.getSpigotPoll().addPlayerVoter((Player) sender, "yes");
		
		// Each reward item is paired with a permission. The sender gets only the items whose
		// permission it holds, and the inventory is resent after each addition.
		PollCommand.getSpigotPoll().getPollRewardItemStacks().forEach((itemStack, permission) -> {
			if (sender.hasPermission(permission)) {
				((Player) sender).getInventory().addItem(itemStack);
				((Player) sender).updateInventory();
			}
		});

		new Msg(sender, LanguagePath.COMMANDS_VOTE_YES).translateAlternateColorCodes().send();
		
		return false;
	}
}
