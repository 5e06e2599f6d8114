package me.kenneth.starterkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;

/**
 * Starts this part's plug-in on the stand-in Server, in a folder of its own, and drives it with
 * console lines.
 */
class Run {
    final File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final Server server;

    /** config, when not null, is written to config.yml before the plug-in starts. */
    Run(boolean vault, String config) throws Exception {
        folder = new File(Files.createTempDirectory("noobkit").toFile(), "plugins/NoobKit");
        folder.mkdirs();
        if (config != null) {
            Files.writeString(new File(folder, "config.yml").toPath(), config);
        }
        server = new Server(folder.getParentFile().getParentFile(), new PrintStream(out, true), vault);
        server.start(new File("target/classes"));
    }

    /** Runs the lines and returns what was printed since the last call. */
    String run(String... lines) {
        for (String line : lines) {
            server.line(line);
        }
        String printed = out.toString();
        out.reset();
        return printed;
    }

    String file(String name) throws IOException {
        return Files.readString(new File(folder, name).toPath());
    }
}
