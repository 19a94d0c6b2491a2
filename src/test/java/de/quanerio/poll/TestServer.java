package de.quanerio.poll;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import standin.StandInServer;

/** The plug-in in the stand-in server, in the tests' working folder, and what they print. */
final class TestServer {

    /**
     * All tests share this buffer and one server. System.out is pointed here so that output can be
     * read back.
     */
    private static final ByteArrayOutputStream OUT = new ByteArrayOutputStream();
    private static final StandInServer SERVER = new StandInServer();

    private TestServer() {
    }

    /** Enables the plug-in on a new plugins folder whose config.json holds config (if not null); returns the startup output. */
    static String start(String config) throws Exception {
        Path dataFolder = Path.of("plugins", "Poll");
        if (Files.exists(dataFolder)) {
            try (Stream<Path> paths = Files.walk(dataFolder)) {
                // Reverse order deletes the files before the folders holding them, because
                // File.delete fails on a folder that is not empty.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        // Without a config the plug-in writes its own defaults.
        if (config != null) {
            Files.createDirectories(dataFolder);
            Files.writeString(dataFolder.resolve("config.json"), config);
        }
        // Autoflush is on, so each println reaches the buffer at once.
        System.setOut(new PrintStream(OUT, true, StandardCharsets.UTF_8));
        return restart();
    }

    /** Enables the plug-in again on the plugins folder as it is; returns the startup output. */
    static String restart() throws Exception {
        // Every call resets the buffer first, so it returns only its own output.
        OUT.reset();
        // Loads from the compiled classes folder beside the working folder, not from a jar.
        SERVER.load(new File("../classes"));
        return printed();
    }

    /**
     * The password goes into the JSON unescaped, so it must hold no double quote or backslash.
     */
    static String mysqlConfig(String password) {
        return "{\"settings\": {\"database\": {\"type\": \"mysql\", \"mysql\": {\"host\": \"localhost\", \"port\": \"3306\","
                + " \"database\": \"poll\", \"username\": \"poll\", \"password\": \"" + password + "\"}}}}";
    }

    /** Runs a typed line: "op NAME", "NAME /command args..." or "console /command args..."; returns what it printed. */
    static String type(String line) {
        OUT.reset();
        SERVER.dispatch(line);
        return printed();
    }

    static String ticks(int count) {
        OUT.reset();
        // At 20 ticks a second, 1200 ticks make one minute.
        for (int i = 0; i < count; i++) {
            SERVER.tick();
        }
        return printed();
    }

    static String stop() {
        OUT.reset();
        SERVER.stop();
        return printed();
    }

    static String log() throws IOException {
        // Throws if the plug-in has not written a log yet.
        return Files.readString(Path.of("plugins", "Poll", "logs", "poll.log"));
    }

    private static String printed() {
        return OUT.toString(StandardCharsets.UTF_8);
    }
}
