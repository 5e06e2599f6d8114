package me.kenneth.starterkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerLoginListener implements Listener{

    /**
     * Fires on every teleport, not only on joining. The "Players" list in players.yml ensures each
     * name gets the kit once.
     */
    @EventHandler
    public void playerLogsOn(PlayerTeleportEvent event){//Check if we want to give players kits when they join the server or only when joining the world 
        if(Main.isPluginOn()){ //Check if plugin is enabled
            //Kits are not limited to a custom world
        if(!Main.config.getBoolean("Plugin.WorldOptions.CustomWorldEnabled")){
             //Get default kit name
            String defaultKit = Main.config.getString("Plugin.DefaultKit");
            //Get all of the kit names
            String[] kits = Main.config.getConfigurationSection("Plugin.Kits").getKeys(false).toArray(new String[0]);
            List<String> listOfItems = null;
            //Get selected kit to give
            for(String kit : kits){
                // DefaultKit must equal a kit key exactly. If none matches, listOfItems stays null
                // and nothing is given or recorded.
                if(defaultKit.equals(kit)){
                    listOfItems = Main.config.getStringList("Plugin.Kits."+defaultKit);
                }
            }
            
           if(listOfItems != null){
                
                boolean playerWasOn = false;
                //Check the list of players that have been assigned a starter kit
                List<String> players = Main.playersConfig.getStringList("Players");
                for(String player : players){
                    // Case-sensitive comparison, so names differing only in case count as
                    // different players.
                    if(event.getPlayer().getName().equals(player)){
                        playerWasOn = true; //Player already got a kit
                    }                   
                }
                //Check if player was on or not
                if(playerWasOn != true){ 
                     //Player was not on, give the player the items and add the player to the list
                    givePlayerKit(event.getPlayer(),listOfItems);

                    // Appends to a fresh read of the list, then saves and reloads so memory
                    // matches the file.
                    List<String> newList = Main.playersConfig.getStringList("Players");
                    newList.add(event.getPlayer().getName());
                    Main.playersConfig.set("Players",newList);
                    Main.saveYamls();
                    Main.loadYamls();
                }  
            }
        //Kits are only given in the custom world
        }else{
            

            String worldName = event.getTo().getWorld().getName();
             // Exact, case-sensitive world name match. The rest of this branch mirrors the branch
             // above.
             if(worldName.equals(Main.config.getString("Plugin.WorldOptions.CustomWorld"))){
                //Get default kit name
            String defaultKit = Main.config.getString("Plugin.DefaultKit");
            //Get all of the kit names
            String[] kits = Main.config.getConfigurationSection("Plugin.Kits").getKeys(false).toArray(new String[0]);
            List<String> listOfItems = null;
            //Get selected kit to give
            for(String kit : kits){
                if(defaultKit.equals(kit)){
                    listOfItems = Main.config.getStringList("Plugin.Kits."+defaultKit);
                }
            }
            
           if(listOfItems != null){
                
                boolean playerWasOn = false;
                //Check the list of players that have been assigned a starter kit
                List<String> players = Main.playersConfig.getStringList("Players");
                for(String player : players){
                    if(event.getPlayer().getName().equals(player)){
                        playerWasOn = true; //Player already got a kit
                    }                   
                }
                //Check if player was on or not
                if(playerWasOn != true){ 
                     //Player was not on, give the player the items and add the player to the list
                    givePlayerKit(event.getPlayer(),listOfItems);

                    List<String> newList = Main.playersConfig.getStringList("Players");
                    newList.add(event.getPlayer().getName());
                    Main.playersConfig.set("Players",newList);
                    Main.saveYamls();
                    Main.loadYamls();
                }  
            } 
             }
        }
        }
        
    }
    /**
     * An empty list returns without sending the welcome message. Otherwise invalid lines are
     * skipped, and the welcome message is sent even when no line was valid.
     */
    private void givePlayerKit(Player player,List<String> itemStringList){
        ArrayList<ItemStack> items = new ArrayList<>();
        if(itemStringList.isEmpty()){
            return; //List of strings is empty
        }else{
            for(String kitData : itemStringList){ //For each string 
                // Same "id,amount" format as the give command. For example, "282,2" adds 2 of item
                // ID 282.
                String[] splitData = kitData.split(","); //Split the string at the comma
                if (splitData.length != 2){ //If the data length is not 2 then pass it as invalid
                    continue;
                }else{
                    int itemID;
                    int itemAmount;
                    try { //Try the valid data
                        itemID = Integer.parseInt(splitData[0].trim()); //Make sure item id is a int
                        itemAmount = Integer.parseInt(splitData[1].trim()); //Make sure the item amount is a int
                    } catch (Exception e) { 
                        continue; //Data was invalid
                    } //Data was valid, add it to the array list
                    items.add(new ItemStack(itemID, itemAmount));
                }
            }
            //Add the items to the player's inventory
            for(ItemStack item : items){
                // Any leftovers that addItem returns when the inventory is full are not used.
                player.getInventory().addItem(item);
            }
            
            //Send the configured welcome message
            player.sendMessage(ChatColor.LIGHT_PURPLE + Main.config.getString("Plugin.WelcomeMessage"));
            
        }
        
    }
}
