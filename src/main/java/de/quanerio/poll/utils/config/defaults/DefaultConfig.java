/*
 * Writes the main config defaults: locale, database type and connection details, message prefix
 * and the reward switches. The version key is overwritten on every call, while every other key is
 * only added when absent.
 */
package de.quanerio.poll.utils.config.defaults;

import com.electronwill.nightconfig.core.file.FileConfig;

import de.quanerio.poll.PollPlugin;
import de.quanerio.poll.utils.config.defaults.interfaces.JensDefaultConfig;

public class DefaultConfig implements JensDefaultConfig {

	@Override
	public void generateDefaultValues() {
		FileConfig configFile = PollPlugin.getFileConfig();
		
		configFile.set("version", PollPlugin.getLastConfigVersion());

		configFile.add("settings.locale", "en_US");

		// The database type defaults to none; the MySQL entries below are written either way.
		configFile.add("settings.database.type", "none");

		configFile.add("settings.prefix", "&6&lPoll &8» &7");

		/*
		 * Rewards
		 */
		configFile.add("settings.rewards.activate.enable", true);
		configFile.add("settings.rewards.activate.__comment", "Would you like to give the players a reward after they have voted?");
		configFile.add("settings.rewards.log_startup.enable", true);
		configFile.add("settings.rewards.log_startup.__comment", "Should the rewards be displayed in the console when the server is started?");

		/*
		 * MySQL
		 */
		configFile.add("settings.database.mysql.host", "localhost");
		// The port is stored as a string, not a number.
		configFile.add("settings.database.mysql.port", "3306");
		configFile.add("settings.database.mysql.database", "database");
		configFile.add("settings.database.mysql.username", "username");
		configFile.add("settings.database.mysql.password", "password");
	}
}
