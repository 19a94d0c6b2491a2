/*
 * Lets a player cast a "no" vote in the poll currently held by PollCommand. After a permission
 * check, the command refuses arguments, a missing or stopped poll, and a second vote by the same
 * player, each with its own message. Otherwise it records the vote, hands out reward items and
 * confirms.
 */
package de.quanerio.poll.commands.no;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.commands.poll.PollCommand;
import de.quanerio.poll.utils.commands.Commands;
import de.quanerio.poll.utils.commands.CommandsFunctions;
import de.quanerio.poll.utils.language.LanguagePath;
import de.quanerio.poll.utils.messages.Msg;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.NotNull;

public class NoCommand extends BukkitCommand {

    /**
     * Name, description, aliases and usage come from the plugin's command configuration under the
     * "commands.no" keys, and the permission comes from the Commands.NO entry.
     */
    public NoCommand() {
        super(PollPlugin.getCommandFileConfig().get("commands.no.command"));
        setDescription(PollPlugin.getCommandFileConfig().get("commands.no.description"));
        setPermission(Commands.NO.getPermission());
        setAliases(PollPlugin.getCommandFileConfig().get("commands.no.aliases"));
        setUsage(PollPlugin.getCommandFileConfig().get("commands.no.usage"));
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String[] args) {

        boolean hasPermissions = CommandsFunctions.senderHasPermissions(sender, this);
        if(!hasPermissions) return true;

        if(args.length != 0) {
            new Msg(sender, Commands.NO.getUsage()).translateAlternateColorCodes().send();
            return true;
        }

        // The shared poll reference stays set after a poll ends, so the running flag must be
        // checked as well as null.
        if(PollCommand.getSpigotPoll() == null || !PollCommand.getSpigotPoll().isRunning()) {
            new Msg(sender, LanguagePath.COMMANDS_POLL_GENERAL_NOT_RUNNING).translateAlternateColorCodes().send();
            return true;
        }

        if(PollCommand.getSpigotPoll().playerHasVoted((Player) sender)) {
            new Msg(sender, LanguagePath.COMMANDS_VOTE_ALREADY_VOTED).translateAlternateColorCodes().send();
            return true;
        }

        PollCommand.getSpigotPoll().addPlayerVoter((Player) sender, "no");
        // Each reward item is given only when the sender holds the permission mapped to it, so one
        // vote can yield several items.
        PollCommand.getSpigotPoll().getPollRewardItemStacks().forEach((itemStack, permission) -> {
            if(sender.hasPermission(permission)) {
                ((Player) sender).getInventory().addItem(itemStack);
                ((Player) sender).updateInventory();
            }
        });
        new Msg(sender, LanguagePath.COMMANDS_VOTE_NO).translateAlternateColorCodes().send();
        return false;
    }
}
