/*
 * Main plugin class for a poll plugin on a Bukkit server. On enable it resets a Logback context
 * from the bundled logback.xml, records the newest config version, and runs startup. Startup
 * creates the data folders, then loads, fills and saves the reward, main, language and command
 * configs in turn. It then registers commands into the server's command map by reflection,
 * connects to MySQL and loads reward item stacks from the rewards folder. The configs, the reward
 * map and the startup errors sit in static fields that other code reads through the static
 * getters. Errors recorded through setStartupFailed are printed once startup ends.
 */
package de.quanerio.poll;

import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.joran.JoranConfigurator;
import ch.qos.logback.core.joran.spi.JoranException;

import com.electronwill.nightconfig.core.file.FileConfig;

import de.quanerio.poll.utils.colors.ColorManager;
import de.quanerio.poll.utils.commands.Commands;
import de.quanerio.poll.utils.config.defaults.DefaultCommandConfig;
import de.quanerio.poll.utils.config.defaults.DefaultConfig;
import de.quanerio.poll.utils.config.defaults.DefaultLanguageConfig;
import de.quanerio.poll.utils.config.defaults.DefaultRewardsConfig;
import de.quanerio.poll.utils.config.types.ConfigType;
import de.quanerio.poll.utils.config.versions.ConfigVersion;
import de.quanerio.poll.utils.language.ConfigPath;
import de.quanerio.poll.utils.mysql.MysqlManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandMap;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Only one instance is expected, because onEnable stores it in a static field that the rest of the
 * code reaches through getInstance().
 */
public class PollPlugin extends JavaPlugin {

    // Main instance
    private static PollPlugin instance;

    // Mysql database
    public final static MysqlManager mysqlManager = new MysqlManager();

    // Startup status
    public static boolean failedStartup = false;
    /**
     * Each call to setStartupFailed appends one entry, even when its status is false, and nothing
     * in this class clears the list, so the error count printed at startup is its size.
     */
    private final static ArrayList<String> startupMessages = new ArrayList<>();

    // Locale
    public String locale;

    // Last config version
    private static String lastConfigVersion;

    // Database type
    public String databaseType;

    // Debug mode
    public static final boolean debugMode = false;

    // Basic translation
    public static FileConfig languageFileConfig;

    // Default config
    public static FileConfig fileConfig;

    // Command config
    public static FileConfig commandFileConfig;

    // Reward config
    public static FileConfig rewardFileConfig;

    // Rewards
    public static HashMap<ItemStack, String> pollItemStackRewards = new HashMap<>();

    // Logging
    public static LoggerContext loggerContext = new LoggerContext();

    @Override
    public void onEnable() {
        // Set before anything else, because the logging setup just below and
        // loadPollRewardItemStacks both reach the plugin through getInstance().
        instance = this;

        try {
            // Reset logging
            loggerContext.reset();

            // Declaring and instantiating the configurator
            JoranConfigurator configurator = new JoranConfigurator();
            // Read from the plugin's own classpath, so the result is null when the jar has no
            // logback.xml.
            InputStream configStream = PollPlugin.getInstance().getClass().getClassLoader().getResourceAsStream("logback.xml");

            // Loading the logging config
            configurator.setContext(loggerContext);
            configurator.doConfigure(configStream);

            // Close stream
            assert configStream != null;
            configStream.close();
        } catch (JoranException | IOException e) {
            // A failure in the logging setup is only printed, and the plugin still goes on to
            // start.
            e.printStackTrace();
        }

        // Last config version
        lastConfigVersion = ConfigVersion.values()[ConfigVersion.values().length - 1].getVersion();

        // Start plugin
        startup();

        // Send startup message
        sendStartupMessage();

    }

    /**
     * Disconnects from the database first, then closes the FileConfig of every ConfigType
     * constant.
     */
    @Override
    public void onDisable() {
        mysqlManager.disconnect();
        Arrays.stream(ConfigType.values()).forEach(configType -> configType.getFileConfig().close());
    }

    /**
     * The order matters: the main config must be loaded before the locale and database type are
     * read from it, and the language file path depends on that locale.
     */
    private void startup() {
        // Plugin description
        Bukkit.getConsoleSender().sendMessage(ColorManager.generateHsbStartupNameColor(getName() + ", " + getDescription().getDescription()));
        Bukkit.getConsoleSender().sendMessage("");

        // Files
        Bukkit.getConsoleSender().sendMessage(ColorManager.generateHsbStartupColor("Checking files"));

        // Each missing folder is created and reported on the console with a green plus line. A
        // folder that already exists prints nothing.
        File datafolder = this.getDataFolder();
        if (!datafolder.exists()) {
            datafolder.mkdirs();
            Bukkit.getConsoleSender().sendMessage("§a+ /" + datafolder.getName());
        }

        File logs = new File(this.getDataFolder() + "/logs");
        if (!logs.exists()) {
            logs.mkdirs();
            Bukkit.getConsoleSender().sendMessage("§a+ /logs");
        }

        // Rewards
        File rewardFolder = new File(this.getDataFolder() + "/rewards");
        // Default rewards are written only when the whole rewards folder is missing. Once the
        // folder exists, deleting the demo file does not bring it back, and rewardFileConfig then
        // stays null.
        if (!rewardFolder.exists()) {
            rewardFolder.mkdirs();

            // Load, generate defaults, then save. The defaults run against the loaded contents,
            // and whatever they set is written back to disk.
            rewardFileConfig = ConfigType.VOTE_REWARDS.getFileConfig();
            rewardFileConfig.load();

            new DefaultRewardsConfig().generateDefaultValues();

            rewardFileConfig.save();

            Bukkit.getConsoleSender().sendMessage("§a+ /rewards/vote_demo_reward.json");
        }

        // Config
        fileConfig = ConfigType.NORMAL.getFileConfig();
        fileConfig.load();

        // Runs between load and save so its values end up in the saved file.
        new DefaultConfig().generateDefaultValues();

        fileConfig.save();

        // Locale
        locale = fileConfig.getOrElse("settings.locale", "en_US");

        // The path comes from the configured locale, so a locale of de_DE gives
        // <dataFolder>/locale/de_DE/translations.json. When the setting is absent, en_US is used.
        languageFileConfig = FileConfig.of(this.getDataFolder() + "/locale/" + locale + "/translations.json");

        File languageDataFolder = new File(this.getDataFolder() + "/locale/" + locale);
        // The folder is created before the language file is loaded and saved, so the save has a
        // directory to write into.
        if (!languageDataFolder.exists()) {
            languageDataFolder.mkdirs();
            Bukkit.getConsoleSender().sendMessage("§a+ /locale/" + languageDataFolder.getName());
        }

        getLanguageFileConfig().load();

        new DefaultLanguageConfig().generateDefaultValues();

        getLanguageFileConfig().save();

        // Commands
        commandFileConfig = ConfigType.COMMAND.getFileConfig();
        // Same load, defaults and save sequence as the other configs, applied to the command file.
        commandFileConfig.load();

        new DefaultCommandConfig().generateDefaultValues();

        commandFileConfig.save();

        // Database
        databaseType = fileConfig.getOrElse("settings.database.type", "none");

        // Commands, listener
        registerListener();
        // Commands are registered before the database connection is tried, so they exist even when
        // MySQL is unreachable.
        registerCommands();

        // Tables are created only after a successful connection.
        mysqlManager.connect();
        if(mysqlManager.isConnected()) {
            mysqlManager.createTables();
        }

        Bukkit.getConsoleSender().sendMessage(ColorManager.generateHsbStartupColor("Database"));
        boolean databaseConnected = mysqlManager.isConnected();
        // A database that is not connected is reported as "Coming soon" rather than as an error.
        String statusDatabaseValue = (databaseConnected ? "§aConnected" : "§cComing soon");
        Bukkit.getConsoleSender().sendMessage("§7Status » " + statusDatabaseValue);

        // Rewards
        if(ConfigPath.CONFIG_LOG_REWARDS_AT_START.getBoolean()) {
            // This block only prints the reward status. Whether rewards are actually loaded
            // depends on the separate check below, not on the logging flag.
            Bukkit.getConsoleSender().sendMessage(ColorManager.generateHsbStartupColor("Rewards"));
            String statusRewards;
            if(ConfigPath.CONFIG_USE_REWARDS.getBoolean()) {
                statusRewards = "§aActivated";
            } else {
                statusRewards = "§cDeactivated";
            }
            Bukkit.getConsoleSender().sendMessage("§7Status » " + statusRewards);
        }

        if(ConfigPath.CONFIG_USE_REWARDS.getBoolean()) {
            loadPollRewardItemStacks();
            if(ConfigPath.CONFIG_LOG_REWARDS_AT_START.getBoolean()) {
                // The count is the map size, so reward files that produce equal ItemStacks count
                // once.
                Bukkit.getConsoleSender().sendMessage("§7Loaded rewards » " + pollItemStackRewards.size());
                Bukkit.getConsoleSender().sendMessage("§6Info: §7You can edit rewards in rewards folder or deactivate the feature in config.json.");
                Bukkit.getConsoleSender().sendMessage("§cRemove reward: §7Delete the reward file you want to remove");
                Bukkit.getConsoleSender().sendMessage("§aAdd reward: §7Create a file based on reward type");
            }
        }
    }

    /**
     * Prints the status, then registers one Bukkit Command per Commands constant that has a
     * non-empty name.
     */
    private void registerCommands() {
        Bukkit.getConsoleSender().sendMessage(ColorManager.generateHsbStartupColor("Commands"));
        boolean useCommands = true;
        Bukkit.getConsoleSender().sendMessage("§7Status » " + useCommands);

        if(!useCommands) {
            return;
        }

        try {
            // getDeclaredField searches only the server implementation's own class for a field
            // named commandMap. setAccessible lets the private field be read.
            final Field cmdmap = this.getServer().getClass().getDeclaredField("commandMap");
            cmdmap.setAccessible(true);
            final CommandMap cmd = (CommandMap) cmdmap.get(this.getServer());
            for (Commands command : Commands.values()) {
                // Entries with a null or empty command name are skipped without any console line.
                if(command != null && command.getCommand() != null && !command.getCommand().equalsIgnoreCase("")) {
                    // Shows the permission in red, or "No permission" in green when none is set.
                    String perm = (command.getPermission() != null) ? "§c(§4" + command.getPermission() + "§c)" : "§2(§aNo permission§2)";
                    try {
                        // newInstance needs a public no-argument constructor. CommandMap.register
                        // takes the command name here as its fallback prefix.
                        cmd.register(command.getCommand(), (Command) command.getClassFrom().newInstance());
                        Bukkit.getConsoleSender().sendMessage("§a- " + command.getCommand() + " " + perm);
                    } catch (Exception e) {
                        // A failure for one command prints a red line and its stack trace, and the
                        // loop goes on with the remaining commands.
                        Bukkit.getConsoleSender().sendMessage("§c- " + command.getCommand() + " " + perm);
                        e.printStackTrace();
                    }
                }
            }

        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e){
            // If the command map itself cannot be obtained, no command is registered and only this
            // message is printed, without a stack trace.
            Bukkit.getConsoleSender().sendMessage("§cSomething has failed while loading the Commands.");
        }
        Bukkit.getConsoleSender().sendMessage("§6Info: §7You can edit commands in commands.json");
    }

    private void registerListener() {

    }

    /**
     * The flag takes whatever status is passed, so a later call with false clears it. The message
     * is appended either way.
     */
    public static void setStartupFailed(boolean status, String message) {
        failedStartup = status;
        startupMessages.add(message);
    }

    /**
     * When any error was recorded, the error list is printed and the method returns before the
     * success line.
     */
    public void sendStartupMessage() {
        if(isFailedStartup()) {
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§4§lErrors (" + startupMessages.size() + ")");
            for(String startupMessage : startupMessages) {
                Bukkit.getConsoleSender().sendMessage("- " + startupMessage);
            }
            Bukkit.getConsoleSender().sendMessage("");
            Bukkit.getConsoleSender().sendMessage("§c§lCheck the errors and restart the server");
            return;
        }
        Bukkit.getConsoleSender().sendMessage("");
        Bukkit.getConsoleSender().sendMessage("§7Plugin §6" + this.getDescription().getName() + " v" + this.getDescription().getVersion() + " §7was successfully started.");
    }

    /**
     * Reads every file in the rewards folder and adds one ItemStack per reward whose type is
     * itemstack, keyed to that reward's permission.
     */
    public void loadPollRewardItemStacks() {
        File rewardFolder = new File(PollPlugin.getInstance().getDataFolder() + "/rewards");

        if (!rewardFolder.exists()) {
            return;
        }
        // listFiles returns null when the path is not a directory or cannot be read.
        if (rewardFolder.listFiles() == null) {
            return;
        }

        for (File rewardFile : rewardFolder.listFiles()) {
            FileConfig rewardConfig = FileConfig.of(rewardFile);
            rewardConfig.load();

            // Defaults to the text "null" so the comparison below never works on a null reference.
            String type = rewardConfig.getOrElse("reward.type", "null");

            // Files of any other type are loaded but add no reward.
            if(type.equalsIgnoreCase("itemstack")) {
                String rewardPermission = rewardConfig.get("reward.permission");
                String itemName = rewardConfig.get("reward.item.display_name");
                if (itemName != null) {
                    // Ampersand color codes become section codes, so "&aGold" becomes "§aGold".
                    itemName = ChatColor.translateAlternateColorCodes('&', itemName);
                }
                String itemMaterial = rewardConfig.get("reward.item.material");
                // A missing sub_id gives 0 and a missing amount gives 1.
                int itemSubId = rewardConfig.getOrElse("reward.item.sub_id", 0);
                int itemAmount = rewardConfig.getOrElse("reward.item.amount", 1);
                ArrayList<String> itemLore = rewardConfig.getOrElse("reward.item.lore", new ArrayList<>());
                // Every needed value has been read, so the file is closed before the stack is
                // built.
                rewardConfig.close();

                // Create ItemStack
                Material stackMaterial = Material.valueOf(itemMaterial.toUpperCase());
                // The cast keeps only the low 8 bits of the sub id, so 200 becomes -56.
                ItemStack itemStack = new ItemStack(stackMaterial, itemAmount, (byte) itemSubId);
                ItemMeta itemMeta = itemStack.getItemMeta();
                // Without a display name, the stack is named after the material constant, for
                // example DIAMOND.
                itemMeta.setDisplayName(itemName != null ? itemName : stackMaterial.name());
                ArrayList<String> stackLore = new ArrayList<>();
                for(String loreString : itemLore) {
                    loreString = ChatColor.translateAlternateColorCodes('&', loreString);
                    stackLore.add(loreString);
                }
                itemMeta.setLore(stackLore);
                itemStack.setItemMeta(itemMeta);
                // The permission may be null. An equal ItemStack from another file replaces the
                // earlier entry, and the map is never cleared here, so repeated calls add to it.
                pollItemStackRewards.put(itemStack, rewardPermission);
            }
        }
    }

    public static PollPlugin getInstance() {
        return instance;
    }

    public static MysqlManager getMysqlManager() {
        return mysqlManager;
    }

    public static boolean isFailedStartup() {
        return failedStartup;
    }

    /**
     * Returns the live list, so callers see and can change the same entries this class prints.
     */
    public static ArrayList<String> getStartupMessages() {
        return startupMessages;
    }

    public String getLocale() {
        return locale;
    }

    public static String getLastConfigVersion() {
        return lastConfigVersion;
    }

    public String getDatabaseType() {
        return databaseType;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Null until startup has assigned it.
     */
    public static FileConfig getLanguageFileConfig() {
        return languageFileConfig;
    }

    public static FileConfig getFileConfig() {
        return fileConfig;
    }

    public static FileConfig getCommandFileConfig() {
        return commandFileConfig;
    }

    /**
     * Null when the rewards folder already existed at startup, because only the first-run branch
     * assigns it.
     */
    public static FileConfig getRewardFileConfig() {
        return rewardFileConfig;
    }

    /**
     * The same map that loadPollRewardItemStacks fills.
     */
    public static HashMap<ItemStack, String> getPollItemStackRewards() {
        return pollItemStackRewards;
    }

    public static LoggerContext getLoggerContext() {
        return loggerContext;
    }
}
