package me.kenneth.starterkit;

import java.util.ArrayList;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Handles "/noobkit give <player> <kit> [message...]". The sender must be an in-game player with
 * NoobKit.give. Every valid item line of the kit is added to the named online player's inventory.
 */
public class CommandListener implements CommandExecutor{
    
    public CommandListener(Main plugin){
    }
    //Turns the '&' colour codes of a configured text into colour codes
    public static String replaceColors(String text){
        return ChatColor.translateAlternateColorCodes('&', text);
    }
  
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
       
       Player player = null; //Set player variable
       //Make sure sender is a player
        if(sender instanceof Player){
            player = (Player) sender; //Assign player variable too sender
            
            //Make sure command is valid
            if(commandLabel.equalsIgnoreCase("noobkit")){
                // With fewer than three arguments the command falls to the "not recognized" reply,
                // so "give" or "give name" alone gets that reply.
                if(args.length >= 3){
                    if(args[0].equalsIgnoreCase("give")){
                        if(player.hasPermission("NoobKit.give")){//Make sure player has permission
                            Player[] playersOnline = Bukkit.getOnlinePlayers();//Get all players online
                            boolean playerFound = false; //Check if player was found on server
                            for(Player playerO : playersOnline){
                                // Exact, case-sensitive name match. The lookup below only runs
                                // when an online player has exactly this name.
                                if(playerO.getName().equals(args[1])){ //If playername equals arg1
                                        playerFound = true; //Player was found
                                }
                           }

                            if(playerFound != true){
                                player.sendMessage(msg("Either that player does not exist or is not online!")); //No player found on server
                            }else{ //If playerfound was found then get the player 
                                Player playerTo = Bukkit.getPlayer(args[1]); //Get the player that the kit items will be given too
                                
                                // A sender naming themselves gets a reply and nothing is added.
                                if(playerTo.equals(player)){ //If the player tries too send a kit too themselves
                                    player.sendMessage(msg("You can not send a kit to yourself!"));
                                    return true;
                                   
                                }
                                PlayerInventory inv = playerTo.getInventory(); //Get the inventory for the player that is getting the kit
                                // getKeys(false) returns only direct children, so each key is one
                                // kit name.
                                Set<String> kitNames = Main.config.getConfigurationSection("Plugin.Kits").getKeys(false); //Get a set of the Kits 
                                String kitSelected = null; //Selected kit variable
                                ArrayList<String> kitItems = new ArrayList<>(); //Initialize list of strings
                                if(kitNames.size() == 0){ //If there are no kits created
                                    player.sendMessage(msg("There are no kits created in the config!"));//Tell the sender
                                    return true;
                                }
                                //Get the kit selected
                                for(String kitData : kitNames){
                                    // Kit names must match the config key exactly, including case.
                                    if (kitData.equals(args[2])) {
                                        kitSelected = kitData;
                                    }
                                }
                                if(kitSelected == null){ //No valid kit was selected
                                    player.sendMessage(msg("There is no kit named " + args[2] + "!"));
                                    return true;
                                
                                }else{
                                    //Valid kit was selected
                                    for (String kitItem : Main.config.getStringList("Plugin.Kits." + kitSelected)) {
                                        kitItems.add(kitItem);
                                    }

                                }
                                // A kit key with an empty or non-list value ends here, before any
                                // item is added or any message reaches the recipient.
                                if(kitItems.size() == 0){ //If kit is empty
                                    player.sendMessage(msg("There are no items in this kit!"));
                                    return true;
                                }else{ //If there are items then start the loop
                                for (int i = 0; i < kitItems.size(); i++) { //Loop through each item line
                                        int itemID;
                                        int itemAmount;
                                        // Each line is "id,amount". For example, "50,16" adds 16
                                        // of item ID 50. Both parts are trimmed, so "1, 64" also
                                        // parses.
                                        String[] split = kitItems.get(i).split(","); //Split the line
                                        // Lines without exactly one comma, or with a non-numeric
                                        // part, are skipped without telling the sender.
                                        if (split.length == 2) { //Validate that there is two parts
                                            try {
                                                itemID = Integer.parseInt(split[0].trim()); //Set the ID as first part in string
                                                itemAmount = Integer.parseInt(split[1].trim()); //Set the amount as second part
                                            } catch (NumberFormatException e) { //Invalid data
                                                continue;
                                            }
                                            // Any leftovers that addItem returns when the
                                            // inventory is full are not used.
                                            inv.addItem(new ItemStack(itemID, itemAmount)); //Valid data, add item to inventory
                                        }
                                    }
                                }
                            
                                // Words from the fourth argument on form a custom message. When
                                // present, it replaces the default "received a kit" notice to the
                                // recipient.
                                if(args.length < 4){ //If there was no message
                                    player.sendMessage(msg("You sent " + args[1] + " a kit named "+args[2]+"!"));
                                    playerTo.sendMessage(msg("You have recieved a kit from "+player.getName()+"!"));
                                }else{//Other player sent a message with the command
                                    player.sendMessage(msg("You sent " + args[1] + " a kit named "+args[2]+"!"));
                                    StringBuilder message = new StringBuilder(); //Instiate a string builder

                                    // Each word is followed by one space, so "enjoy this" is sent
                                    // as "enjoy this ".
                                    for(int i = 3; i < args.length; i++){ //Start loop at the fourth word of the command
                                        message.append(args[i]+" ");//Add the word and then a space
                                    }
                                    playerTo.sendMessage(msg(message.toString())); //Message the string builder
                                }
                                
                               

                            }
                        }else{//Player does not have permission
                           player.sendMessage(msg("You do not have permission to use this command!"));
                        }

                    }else{ //Invalid command
                        player.sendMessage(msg("That is not a recognized command!"));
                    }
                }else{ //Invalid command
                    // Only reached with fewer than three arguments.
                    if(commandLabel.equalsIgnoreCase("noobkit")){
                        player.sendMessage(msg("That is not a recognized command!"));
                        return true;
                    }

                }
            }else{ //Command does not resemble any command
                // Returning false lets Bukkit show the command's usage text.
                return false;
            }
        }else{ //Sender is not a player
             
            sender.sendMessage("You must be a player in-game to send a kit!"); //Command sender is a command block or the server console
            return true;
        }
        // Every handled path returns true, so Bukkit never adds its usage text after these
        // replies.
        return true;
        
    }
    //To make life alittle easier
    private String msg(String msg){
        // Prefixes every reply with the coloured "[Noobkit]: " tag. A null message becomes just
        // the tag.
        return ChatColor.DARK_RED + "[" + ChatColor.GOLD + "Noobkit" + ChatColor.DARK_RED + "]: " + ChatColor.GREEN + (msg == null ? "" : msg);
    }
}
