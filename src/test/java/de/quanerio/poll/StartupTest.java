/*
 * Enables the plug-in on a fresh plugins folder and checks that it writes its default files, lists
 * the poll command with its permission and loads the demo reward. It then checks the command
 * aliases, and that a second, minimal reward file still lets the plug-in start again.
 */
package de.quanerio.poll;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

class StartupTest {

    @Test
    void enableWritesTheFilesAndRegistersTheCommandsWithTheirAliases() throws Exception {
        String startup = TestServer.start(null);

        assertTrue(startup.contains("§a- poll §c(§4poll.create§c)"), startup);
        assertTrue(startup.contains("§7Loaded rewards » 1"), startup);
        assertTrue(startup.contains("§7Plugin §6Poll v1.0 §7was successfully started."), startup);
        for (String file : List.of("config.json", "commands.json", "locale/en_US/translations.json", "rewards/vote_demo_reward.json", "logs")) {
            assertTrue(new File("plugins/Poll", file).exists(), file);
        }

        TestServer.type("op alice");
        for (String alias : List.of("survey", "umfrage")) {
            assertTrue(TestServer.type("alice /" + alias).contains("/poll <minutes> <question...>"), alias);
        }
        // With no poll running, each vote alias is expected to reply that there is none.
        for (String alias : List.of("ja", "nein")) {
            assertTrue(TestServer.type("alice /" + alias).contains("There is no poll at the moment."), alias);
        }

        // restart() keeps the folder, so this file sits next to the demo reward when the plug-in
        // is enabled again.
        Files.writeString(Path.of("plugins/Poll/rewards/plain_reward.json"),
                "{\"reward\": {\"type\": \"itemstack\", \"permission\": \"vote.reward.plain\", \"item\": {\"material\": \"STONE\"}}}");
        assertTrue(TestServer.restart().contains("§7Plugin §6Poll v1.0 §7was successfully started."));
    }
}
