// Stand-in for the game server's PlayerTeleportEvent: sent before the player moves to getTo().
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerTeleportEvent {
    private final Player player;
    private final Location to;

    public PlayerTeleportEvent(Player player, Location to) {
        this.player = player;
        this.to = to;
    }

    public Player getPlayer() {
        return player;
    }

    public Location getTo() {
        return to;
    }
}
