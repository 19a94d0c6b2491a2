/*
 * Starts and reports a yes/no poll shared by the whole server through one static SpigotPoll, which
 * the vote commands read via getSpigotPoll. With one argument it shows the current yes and no
 * counts. With two or more it reads a duration and a question and starts a new poll, provided none
 * is running. Each start creates a fresh SpigotPoll, so voters and counts from an earlier poll do
 * not carry over.
 */
package de.quanerio.poll.commands.poll;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.commands.poll.enums.SpigotPollType;
import de.quanerio.poll.utils.commands.Commands;
import de.quanerio.poll.utils.commands.CommandsFunctions;
import de.quanerio.poll.utils.language.LanguagePath;
import de.quanerio.poll.utils.messages.Msg;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.defaults.BukkitCommand;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class PollCommand extends BukkitCommand {

    /**
     * Null until the first poll starts; afterwards it keeps the latest poll even once that poll
     * has stopped.
     */
    public static SpigotPoll spigotPoll = null;

    public PollCommand() {
        super(PollPlugin.getCommandFileConfig().get("commands.poll.command"));
        setDescription(PollPlugin.getCommandFileConfig().get("commands.poll.description"));
        setPermission(Commands.POLL.getPermission());
        setAliases(PollPlugin.getCommandFileConfig().get("commands.poll.aliases"));
        setUsage(PollPlugin.getCommandFileConfig().get("commands.poll.usage"));
    }

    @Override
    public boolean execute(@NotNull CommandSender sender, @NotNull String commandLabel, @NotNull String @NotNull [] args) {

        boolean hasPermissions = CommandsFunctions.senderHasPermissions(sender, this);
        if(!hasPermissions) return true;

        if(args.length == 0) {
            new Msg(sender, Commands.POLL.getUsage()).translateAlternateColorCodes().send();
            return true;
        }

        // A single argument is only accepted as "result" or "ergebnis", compared without regard to
        // case; a lone number such as "5" therefore prints the usage instead of starting a poll.
        if(args.length == 1) {
            if(args[0].equalsIgnoreCase("result") || args[0].equalsIgnoreCase("ergebnis")) {
                if(spigotPoll == null || !spigotPoll.isRunning()) {
                    new Msg(sender, LanguagePath.COMMANDS_POLL_GENERAL_NOT_RUNNING).translateAlternateColorCodes().send();
                    return true;
                }

                for (String text : LanguagePath.COMMANDS_POLL_NORMAL_RESULT_TEXT.getLanguageArrayText()) {
                    text = text.replace(":votes_yes:", String.valueOf(spigotPoll.getAnswersList().get("yes")));
                    text = text.replace(":votes_no:", String.valueOf(spigotPoll.getAnswersList().get("no")));

                    new Msg(sender, text).translateAlternateColorCodes().send();
                }
            }else {
                new Msg(sender, Commands.POLL.getUsage()).translateAlternateColorCodes().send();
                return true;
            }
            return true;
        }

        if(!(spigotPoll == null || !spigotPoll.isRunning())) {
            new Msg(sender, LanguagePath.COMMANDS_POLL_GENERAL_ALREADY_RUNNING).translateAlternateColorCodes().send();
            return true;
        }

        // The first argument is passed to SpigotPoll as minutes, so "/poll 5 ..." runs for 300
        // seconds.
        int time = 0;
        try {
            time = Integer.parseInt(args[0]);
        }catch (NumberFormatException ignored) {
            new Msg(sender, Commands.POLL.getUsage()).translateAlternateColorCodes().send();
            return true;
        }

        // Every remaining argument is appended with a trailing space, so the arguments "5 Rain
        // today" give the question "Rain today ".
        final StringBuilder questionBuilder = new StringBuilder();
        for (int i = 1; i < args.length; i++) {
            questionBuilder.append(args[i]).append(" ");
        }

        spigotPoll = new SpigotPoll(questionBuilder.toString(), SpigotPollType.YES_NO, time);
        spigotPoll.setAuthor(sender instanceof Player ? (Player) sender : null);
        // Both counters are seeded with zero because adding a vote and tallying the result read
        // these entries and unbox them; a missing key would throw a NullPointerException.
        spigotPoll.getAnswersList().put("yes", 0);
        spigotPoll.getAnswersList().put("no", 0);
        spigotPoll.start();

        return false;
    }

    public static SpigotPoll getSpigotPoll() {
        return spigotPoll;
    }
}
