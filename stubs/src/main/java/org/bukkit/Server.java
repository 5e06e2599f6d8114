// Stand-in game server: loads one part's jar, enables its plug-in and takes console lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final ServicesManager servicesManager = new ServicesManager();
    private final File folder;
    private final PrintStream out;
    private final CommandSender console;
    private JavaPlugin plugin;

    /** A server working in folder; with vault, a Vault Permission provider is registered. */
    public Server(File folder, PrintStream out, boolean vault) {
        this.folder = folder;
        this.out = out;
        console = new CommandSender() {
            public void sendMessage(String message) {
                out.println("[console] " + message);
            }

            public boolean hasPermission(String name) {
                return true;
            }

            public String getName() {
                return "console";
            }
        };
        if (vault) {
            servicesManager.register(Permission.class, new Permission());
        }
        // Each new Server replaces the one Bukkit answers for, so the last one built serves all
        // Bukkit calls; Bukkit's own setServer refuses a second server.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    /** Loads the plug-in of a jar or class folder with a class loader of its own, then enables it. */
    public void start(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    try {
                        return loaded != null ? loaded : findClass(name);
                    } catch (ClassNotFoundException e) {
                        return super.loadClass(name, resolve);
                    }
                }
            }
        };
        PluginDescriptionFile description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new PluginDescriptionFile(in);
        }
        plugin = (JavaPlugin) loader.loadClass(description.main).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.name));
        try {
            plugin.setEnabled(true);
        } catch (RuntimeException e) {
            out.println("Error enabling " + description.name + ": " + e);
        }
    }

    /** Disables the plug-in if it is enabled. */
    public void stop() {
        plugin.setEnabled(false);
    }

    /** Runs one console line; false after stop. */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "stop":
                    stop();
                    return false;
                case "tp":
                    pluginManager.callEvent(new PlayerTeleportEvent(player(words[1]), new Location(new World(words[2]))));
                    break;
                case "perm":
                    player(words[1]).addPermission(words[2]);
                    break;
                case "cmd":
                    CommandSender sender = words[1].equals("console") ? console : player(words[1]);
                    PluginCommand command = plugin.getCommand(words[2].toLowerCase());
                    if (command == null) {
                        sender.sendMessage("Unknown command");
                    } else if (!plugin.isEnabled()) {
                        // A command of a disabled plug-in gets this notice here, whereas Bukkit's
                        // PluginCommand throws a CommandException for it.
                        sender.sendMessage("Plugin " + plugin.getDescription().name + " is disabled");
                    } else {
                        command.execute(sender, words[2], Arrays.copyOfRange(words, 3, words.length));
                    }
                    break;
                case "inv":
                    out.println(words[1] + ": " + player(words[1]).getInventory());
                    break;
                default:
                    if (!words[0].isEmpty()) {
                        out.println("Unknown console line: " + line);
                    }
            }
        } catch (Exception e) {
            out.println("Error in '" + line + "': " + (e instanceof InvocationTargetException ? e.getCause() : e));
        }
        return true;
    }

    private Player player(String name) {
        // Naming a player in any console line brings that player online for good; Bukkit lists
        // only players who have joined and not left.
        return players.computeIfAbsent(name, n -> new Player(n, out));
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("Usage: java -jar stubs-1.0-server.jar [--vault] <plug-in jar>");
            return;
        }
        Server server = new Server(new File("."), System.out, args[0].equals("--vault"));
        server.start(new File(args[args.length - 1]));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            if (!server.line(line)) {
                return;
            }
        }
        server.stop();
    }
}
