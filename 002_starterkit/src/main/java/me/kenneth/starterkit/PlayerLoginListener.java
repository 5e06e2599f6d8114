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
	 * This runs on every teleport, not only on joining, so the Players list in players.yml is what
	 * limits each name to one kit.
	 */
	@EventHandler
	public void playerChangesWorlds (PlayerTeleportEvent event) {
		if(Main.isPluginOn()) {
			//permission mode is false
			if(!Main.config.getBoolean("Plugin.PermissionOptions.PermissionModeOn")) {
				String defaultKit = Main.config.getString("Plugin.DefaultKit");
				// Kit names are the direct keys under Plugin.Kits, and the default kit must match
				// one of them exactly, with the same case.
				String[] kits = Main.config.getConfigurationSection("Plugin.Kits").getKeys(false).toArray(new String[0]);
				
				//sets listOfItems as the list of items from the default kit
				List<String> listOfItems = null;
				for(String kit: kits) {
					if(defaultKit.equals(kit))
						listOfItems = Main.config.getStringList("Plugin.Kits." + defaultKit);
				}
				if(listOfItems==null)
					return; // could not find default kit
				
				//sees if the player was already spawned
				boolean playerWasOn = false;

				// Players are tracked by name, so a player whose name changes is treated as new.
				for(String player: Main.playersConfig.getStringList("Players")) {
					if(event.getPlayer().getName().equals(player))
						playerWasOn = true;
				}
				if(!playerWasOn) {
					//Give player the starter kit
					givePlayerKit(event.getPlayer(), listOfItems);

					//Add player to players.yml
					List<String> list = Main.playersConfig.getStringList("Players");
					// The list is reread, appended, written back and saved at once, so a second
					// teleport sees the name already on disk.
					list.add(event.getPlayer().getName());
					Main.playersConfig.set("Players", list);
					Main.saveYamls();
					Main.loadYamls();
				}
			}
			//permission mode is true
			else {
				//See if player has permission
				if(Main.permission.has(event.getPlayer(), "NoobKit.getKit")) {
					String defaultKit = Main.config.getString("Plugin.DefaultKit");
					String[] kits = Main.config.getConfigurationSection("Plugin.Kits").getKeys(false).toArray(new String[0]);
					
					//sets listOfItems as the list of items from the default kit
					List<String> listOfItems = null;
					for(String kit: kits) {
						if(defaultKit.equals(kit))
							listOfItems = Main.config.getStringList("Plugin.Kits." + defaultKit);
					}
					if(listOfItems==null)
						return; // could not find default kit
					
					//sees if the player was already spawned
					boolean playerWasOn = false;

					for(String player: Main.playersConfig.getStringList("Players")) {
						if(event.getPlayer().getName().equals(player))
							playerWasOn = true;
					}
					if(!playerWasOn) {
						//Give player the kit
						givePlayerKit(event.getPlayer(), listOfItems);

						//Add player to players.yml
						List<String> list = Main.playersConfig.getStringList("Players");
						list.add(event.getPlayer().getName());
						Main.playersConfig.set("Players", list);
						Main.saveYamls();
						Main.loadYamls();
					}
				}
			}
		}
	}
	private void givePlayerKit(Player player, List<String> itemStringList) {
		ArrayList<ItemStack> items = new ArrayList<ItemStack>();

		// An empty kit returns before the welcome message, so the player gets no message either.
		if(itemStringList.isEmpty())
			return;

		for (String kitData: itemStringList) {
			String[] splitData =  kitData.split(",");

			// Only entries with exactly one comma count; spaces around each part are trimmed, so
			// "1, 64" works. Any other entry is silently skipped.
			if(splitData.length!=2)
				continue;

			int itemID, itemAmount;
			try
			{
				itemID = Integer.parseInt(splitData[0].trim());
				itemAmount = Integer.parseInt(splitData[1].trim());
			}
			catch(Exception e)
			{
				continue;
			}
			 
			items.add(new ItemStack(itemID, itemAmount));
		}
		
		for( ItemStack item: items) {
			player.getInventory().addItem(item);
		}

		String colorMessage = Main.config.getString("Plugin.WelcomeMessage");
		colorMessage = CommandListener.replaceColors(colorMessage);
		player.sendMessage(ChatColor.LIGHT_PURPLE + colorMessage);
	}
}
