/*
 * Sets up a Bukkit plugin that needs a Vault permission provider, writes default kit settings to
 * the plugin config, and keeps players.yml as the list of players who already got a kit. onEnable
 * runs in order: it looks up permissions (disabling and returning if none are found), adds config
 * defaults, copies the bundled players.yml on first run, loads it, then registers the teleport
 * listener and the noobkit command. The listener and the command read the static config,
 * playersConfig and permission fields, so these only hold values after onEnable has set them.
 * onDisable writes playersConfig back to disk.
 */
package me.kenneth.starterkit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.logging.Logger;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main  extends JavaPlugin{

	/**
	 * Holds no state of its own; it reads the static fields below on each event.
	 */
	PlayerLoginListener playerLoginListener  = new PlayerLoginListener();
	private static Logger logger = Logger.getLogger("StarterKit");
	static FileConfiguration config;
	/**
	 * Backing file for playersConfig; loadYamls reads it and saveYamls writes it.
	 */
	static File players;
	static FileConfiguration playersConfig;
	public static Permission permission = null;

	@Override
	public void onEnable() {

		log("Loading NoobKit.");
		//vault stuff
		if (setupPermissions()) {
			log("Found Vault!");	
		}
		else {
			log("Could not find Vault, shutting plugin down...");
			this.setEnabled(false);
			// Returning here skips the rest of setup, so no listener or command is registered.
			return;
		}
		//loading config
		loadConfig();
		//Yaml Files
		players = new File(this.getDataFolder(), "players.yml");
		try {
			// Any error here is only printed, and setup goes on to load the file.
			firstRun();
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
		// Must exist before loadYamls, which loads into this same instance.
		playersConfig = new YamlConfiguration();
		loadYamls();

		//Registering events
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(playerLoginListener, this);

		//Registering commands
		getCommand("noobkit").setExecutor(new CommandListener(this));

		log("NoobKit is now loaded!");
	}

	@Override
	public void onDisable() {
		saveYamls();
		log("NoobKit is now disabled!");
	}

	public void log(String msg) {
		logger.info("NoobKit v("+ this.getDescription().getVersion() +"): " + msg);
	}
	private void loadConfig() {
		// Configuration
		config = getConfig();
		config.options().header("~Noob Kit Config~" +
				"\nPlugin is disabled by default, change Enabled to true to activate it" +			"\nYou can remove these default items and andd or remove kits" +
				"\nFirst, enter a kit name, then enter an item followed by the amount with a comma between the item and amount" +
				"\nChange the welcome message if you want" +
				"\nLeave CustomWorldEnabled = to false if you want players to get kits when they join" +
				"\nIf you put it to true, then enter the full name of a world for CustomWorld and when a player joins the world, they will get the kit.");

		config.addDefault("Plugin.Enabled", false);

		// Each entry is "itemID,amount". The listener splits on the comma and trims both parts, so
		// "1, 64" gives item 1 with amount 64.
		String[] defaultKit = {"5,64", "26,1", "42,1", "50,16", "269,1", "270,1", "271,1", "282,2"};
		String[] defaultKit2 = {"1, 64"};
		config.addDefault("Plugin.Kits.Default", Arrays.asList(defaultKit));
		config.addDefault("Plugin.Kits.Random", Arrays.asList(defaultKit2));
		
		config.addDefault("Plugin.WelcomeMessage","Welcome to the server! You have been given a starter kit!");
		config.addDefault("Plugin.DefaultKit", "Default");

		config.addDefault("Plugin.PermissionOptions.PermissionModeOn", false);


		// With copyDefaults on, saveConfig writes missing default keys to config.yml and keeps any
		// values already there.
		config.options().copyDefaults(true);
		saveConfig();
	}
	public static boolean isPluginOn() {
		// Reloads players.yml from disk on every check, so changes not yet saved are replaced.
		loadYamls();
		return config.getBoolean("Plugin.Enabled");
	}	

	private void firstRun() throws IOException {
		// Copies the bundled resource only when the file is absent, so an existing player list is
		// kept.
		if(!players.exists()) {
			players.createNewFile();
			copy(getResource("players.yml"), players);
		}
	}
	private void copy(InputStream in, File file) {
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of stream, which ends the loop; each chunk of up to 1024
			// bytes is written as it is read.
			while((len=in.read(buf))>0){
				out.write(buf,0,len);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static void loadYamls() {
		try {
			playersConfig.load(players);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	public static void saveYamls() {
		try {
			playersConfig.save(players);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}
	private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> permissionProvider = getServer().getServicesManager().getRegistration(net.milkbowl.vault.permission.Permission.class);
        if (permissionProvider != null) {
            permission = permissionProvider.getProvider();
        }
        // True only when Vault has registered a Permission provider; otherwise permission stays
        // null.
        return (permission != null);
    }
}
