package me.kenneth.starterkit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Plugin entry point. The static fields are read directly by CommandListener and
 * PlayerLoginListener.
 */
public class Main extends JavaPlugin {
  static FileConfiguration config;
  static File players;
  static FileConfiguration playersConfig;
  PlayerLoginListener playerLoginListener = new PlayerLoginListener();
  private static Logger logger = Logger.getLogger("StarterKit");
  static Main instance;
  @Override
  public void onEnable(){
      log("Loading NoobKit.");
      instance = this; //Assign the plugin to a static tag
      loadConfig(); //Load the config
      // Must be set before firstRun and loadYamls, which both read this file.
      players = new File(getDataFolder(), "players.yml"); //create players file instantiate the public variable
      try {
          // Errors here are printed and enabling continues.
          firstRun(); //Create anything necessary
      } catch (Exception e) { 
          e.printStackTrace();
      }
      // Must exist before loadYamls, which loads into this object.
      playersConfig = new YamlConfiguration(); //Create yaml configuration
      
      loadYamls();//Load yaml items
      
      PluginManager pm = this.getServer().getPluginManager();
      pm.registerEvents(this.playerLoginListener, this); //Register Event Listener
      this.getCommand("noobkit").setExecutor(new CommandListener(this)); //Register command listener to run
      log("NoobKit is now loaded!");
  }
  @Override
  public void onDisable(){
      
      saveYamls();
      log("NoobKit is now disabled!");
      
  }
   public void log(String msg){        
         logger.info("NoobKit v("+this.getDescription().getVersion()+"): "+msg);
     }
   private void loadConfig() {			 
		config  = getConfig();

                config.options().header("~Noob Kit Config~"+"\n" +
                                        "Plugin is disabled by default, change Enabled to true to activate it"+"\n"+
                                        "You can remove these default items and andd or remove kits"+"\n" +
                                        "First, enter a kit name, then enter an item followed by the amount with a comma between the item and amount"+"\n" +
                                        "Change the welcome message if you want" + "\n" +
                                        "Leave CustomWorldEnabled = to false if you want players to get kits when they join" + "\n" +
                                        "If you put it to true, then enter the full name of a world for CustomWorld and when a player joins the world, they will get the kit.");
                
                // The plugin ships disabled, so no kits are given on teleport until this is set
                // true.
                config.addDefault("Plugin.Enabled", false);
                String[] defaultKit = {"5,64", //Oak wood planks
                                       "26,1", //Bed
                                       "42,1", //Iron Block
                                       "50,16",//Torch
                                       "269,1",//Wood sword
                                       "270,1",//Wood pickaxe
                                       "271,1",//Wood axe
                                       "282,2",};//2 Mushroom stews 
               
                // The space after the comma is accepted because both parsers trim each part.
                String[] defaultKit2 = {"1, 64"};
                
                //Add kit and welcome message
                config.addDefault("Plugin.Kits.Default",    Arrays.asList(defaultKit));
                config.addDefault("Plugin.Kits.Random",    Arrays.asList(defaultKit2));
                config.addDefault("Plugin.WelcomeMessage", "Welcome to the server! You have been given a starter kit!");
                config.addDefault("Plugin.DefaultKit", "Default");        
                config.addDefault("Plugin.WorldOptions.CustomWorldEnabled", false);
                config.addDefault("Plugin.WorldOptions.CustomWorld", "world");
                
                // On saveConfig this writes only keys missing from config.yml and keeps values
                // already set there.
                config.options().copyDefaults(true);
                saveConfig();
        }
    /**
     * Reloads players.yml on every call, and every teleport event calls this.
     */
    public static boolean isPluginOn() {
        loadYamls();//Load yaml
        return config.getBoolean("Plugin.Enabled"); //Return the config value
    }
    private void firstRun() {
        // The bundled players.yml is copied only when the file is absent. An existing file is
        // never overwritten.
        if (!players.exists()) { //Create the file if it does not exist, checks on first run or if it was deleted
                    players.getParentFile().mkdirs(); //Create the parent directories of the file
                    copy(getResource("players.yml"), players); //Copy the file into the folder
        }
    }
    private void copy(InputStream in, File file) {
            try {	//New output stream instance
                    OutputStream out = new FileOutputStream(file); 
                    byte[] buf = new byte[1024]; //Buffer for copying
                    int len;
                    // The loop stops when read returns 0 or -1, copying up to 1024 bytes per pass.
                    while((len=in.read(buf))>0){
                            out.write(buf,0,len);
                    }
                    out.close(); //Close the file
                    in.close(); //Close the stream
            } catch (Exception e) {
                    e.printStackTrace();
            }
    }
    public static void loadYamls() {
        try { //Load the players file
                // On failure the error is printed and playersConfig keeps whatever it already
                // held.
                playersConfig.load(players);
        } catch (Exception e) {
                e.printStackTrace(); //Catch errors
        }
    }
    /**
     * Called on disable and right after each new name is recorded.
     */
    public static void saveYamls() {
            try { //Save the players file
                    playersConfig.save(players);
            } catch (Exception e) {
                    e.printStackTrace(); //Catch errors
            }

    }
}
