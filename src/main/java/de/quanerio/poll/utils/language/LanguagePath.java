/*
 * Enumerates keys of the language file and resolves them to colour-translated text or raw lists;
 * getArrayText instead reads alias lists from the command file under the same key.
 */
package de.quanerio.poll.utils.language;

import de.quanerio.poll.PollPlugin;

import java.util.ArrayList;

import org.bukkit.ChatColor;

public enum LanguagePath {

    /**
     * Each constant's string is a nested path that nightconfig splits at dots, so
     * commands.vote.yes means key yes inside vote inside commands.
     */
    COMMANDS_POLL_GENERAL_NOT_RUNNING("commands.poll.general.not_running"),
    COMMANDS_POLL_GENERAL_ALREADY_RUNNING("commands.poll.general.already_running"),
    COMMANDS_VOTE_ALREADY_VOTED("commands.vote.already_voted"),
    COMMANDS_VOTE_YES("commands.vote.yes"),
    COMMANDS_VOTE_NO("commands.vote.no"),

    COMMANDS_POLL_NORMAL_RESULT_TEXT("commands.poll.normal.result.text"),
    COMMANDS_POLL_NORMAL_START_TEXT("commands.poll.normal.start.text"),

    COMMANDS_POLL_NORMAL_START_COMPONENT_YES_HOVER_TEXT("commands.poll.normal.start.component.yes.hover.text"),
    COMMANDS_POLL_NORMAL_START_COMPONENT_YES_COLOR("commands.poll.normal.start.component.yes.color"),

    COMMANDS_POLL_NORMAL_START_COMPONENT_YES_TEXT("commands.poll.normal.start.component.yes.text"),

    COMMANDS_POLL_NORMAL_START_COMPONENT_NO_HOVER_TEXT("commands.poll.normal.start.component.no.hover.text"),
    COMMANDS_POLL_NORMAL_START_COMPONENT_NO_COLOR("commands.poll.normal.start.component.no.color"),

    COMMANDS_POLL_NORMAL_START_COMPONENT_NO_TEXT("commands.poll.normal.start.component.no.text"),

    COMMANDS_POLL_NORMAL_END_TEXT("commands.poll.normal.end.text"),
    COMMANDS_POLL_NORMAL_END_RESULT_TEXT_DRAW("commands.poll.normal.end.result_text.draw"),
    COMMANDS_POLL_NORMAL_END_RESULT_TEXT_YES("commands.poll.normal.end.result_text.yes"),
    COMMANDS_POLL_NORMAL_END_RESULT_TEXT_NO("commands.poll.normal.end.result_text.no");

    private final String path;

    LanguagePath(String path) {
        this.path = path;
    }

    public String getText(){
        // When the key is missing, the red fallback notice is shown instead; '&' codes are
        // translated in both cases.
        return ChatColor.translateAlternateColorCodes('&', PollPlugin.getLanguageFileConfig().getOrElse(this.path, "&cNo locale text found, please contact server admin."));
    }

    public ArrayList<String> getArrayText(){
        // Reads the command file, not the language file, and appends .aliases: COMMANDS_VOTE_YES
        // looks up commands.vote.yes.aliases, giving an empty list when absent.
        return PollPlugin.getCommandFileConfig().getOrElse(this.path+".aliases", new ArrayList<>());
    }

    public ArrayList<String> getLanguageArrayText(){
        // Unlike getText, list entries come back without colour-code translation.
        return PollPlugin.getLanguageFileConfig().getOrElse(this.path, new ArrayList<>());
    }

    public String getPath() {
        return path;
    }
}
