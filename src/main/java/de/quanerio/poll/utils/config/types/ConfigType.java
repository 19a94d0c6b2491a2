/*
 * Binds three config kinds to nightconfig FileConfig objects for JSON files under the plugin's
 * data folder, each pairing a short name with its file.
 */
package de.quanerio.poll.utils.config.types;

import com.electronwill.nightconfig.core.file.FileConfig;

import de.quanerio.poll.PollPlugin;

public enum ConfigType {
    /**
     * These objects are built when the enum class first initializes, so PollPlugin.getInstance()
     * must already be set by then.
     */
    NORMAL("normal", FileConfig.of(PollPlugin.getInstance().getDataFolder()+"/config.json")),
    COMMAND("command", FileConfig.of(PollPlugin.getInstance().getDataFolder()+"/commands.json")),
    VOTE_REWARDS("vote_rewards", FileConfig.of(PollPlugin.getInstance().getDataFolder()+"/rewards/vote_demo_reward.json"));

    private final String name;
    private final FileConfig fileConfig;

    ConfigType(String name, FileConfig fileConfig) {
        this.name = name;
        this.fileConfig = fileConfig;
    }

    public String getName() {
        return name;
    }

    public FileConfig getFileConfig() {
        return fileConfig;
    }
}
