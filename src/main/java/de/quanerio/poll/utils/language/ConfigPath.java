/*
 * Names keys of the main config and reads them from PollPlugin.getFileConfig() as text, boolean or
 * list, with a fallback value for absent keys.
 */
package de.quanerio.poll.utils.language;

import de.quanerio.poll.PollPlugin;

import java.util.ArrayList;

import org.bukkit.ChatColor;

public enum ConfigPath {

    //Rewards
    CONFIG_USE_REWARDS("settings.rewards.activate.enable"),
    CONFIG_LOG_REWARDS_AT_START("settings.rewards.log_startup.enable");
    private final String path;

    ConfigPath(String path) {
        this.path = path;
    }

    public String getText(){
        // An absent key yields a red notice; '&' colour codes in either result are converted.
        return ChatColor.translateAlternateColorCodes('&', PollPlugin.getFileConfig().getOrElse(this.path, "&cNo config text found, please contact server admin."));
    }

    public Boolean getBoolean(){
        // An absent key reads as false.
        return PollPlugin.getFileConfig().getOrElse(this.path, false);
    }

    public ArrayList<String> getArray(){
        return PollPlugin.getFileConfig().getOrElse(this.path, new ArrayList<>());
    }

    public String getPath() {
        return path;
    }
}
