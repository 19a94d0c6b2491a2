/*
 * Fills the command config with defaults for the yes, no and poll commands: command name,
 * permission, usage, description and aliases under commands.<name>. Commands and the command
 * constructors read these same keys back.
 */
package de.quanerio.poll.utils.config.defaults;

import com.electronwill.nightconfig.core.file.FileConfig;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.utils.config.defaults.interfaces.JensDefaultConfig;

import java.util.ArrayList;

public class DefaultCommandConfig implements JensDefaultConfig {
    @Override
    public void generateDefaultValues() {
        FileConfig commandsFile = PollPlugin.getCommandFileConfig();

        // set overwrites, so the version always matches the plugin's latest config version. The
        // add calls below write a key only while it is absent, which keeps a server owner's edits.
        commandsFile.set("version", PollPlugin.getLastConfigVersion());

        /*
         * Command: yes
         */
        commandsFile.add("commands.yes.__comment", "You can change the command by editing command field");
        commandsFile.add("commands.yes.command", "yes");
        // An empty permission is read back as null by Commands, leaving yes open to every sender.
        commandsFile.add("commands.yes.permission", "");
        commandsFile.add("commands.yes.usage", "/yes");
        commandsFile.add("commands.yes.description", "Command to vote for yes");
        ArrayList<String> yesAliases = new ArrayList<>();
        yesAliases.add("ja");
        // Aliases are stored as a list of strings, read back by Commands.getAliases and by the
        // command constructor.
        commandsFile.add("commands.yes.aliases", yesAliases);

        /*
         * Command: no
         */
        commandsFile.add("commands.no.__comment", "You can change the command by editing command field");
        commandsFile.add("commands.no.command", "no");
        commandsFile.add("commands.no.permission", "");
        commandsFile.add("commands.no.usage", "/no");
        commandsFile.add("commands.no.description", "Command to vote for no");
        ArrayList<String> noAliases = new ArrayList<>();
        noAliases.add("nein");
        commandsFile.add("commands.no.aliases", noAliases);

        /*
         * Command: poll
         */
        commandsFile.add("commands.poll.__comment", "You can change the command by editing command field");
        commandsFile.add("commands.poll.command", "poll");
        // Unlike yes and no, poll requires a permission by default, so only senders holding
        // poll.create pass the check.
        commandsFile.add("commands.poll.permission", "poll.create");
        commandsFile.add("commands.poll.usage", "/poll <minutes> <question...> | or /poll result");
        commandsFile.add("commands.poll.description", "Command to start a poll");
        ArrayList<String> pollAliases = new ArrayList<>();
        pollAliases.add("survey");
        pollAliases.add("umfrage");
        commandsFile.add("commands.poll.aliases", pollAliases);
    }
}
