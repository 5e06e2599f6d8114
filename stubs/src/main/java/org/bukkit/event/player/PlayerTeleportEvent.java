// Stand-in for the game server's PlayerTeleportEvent: sent before the player moves.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerTeleportEvent {
    private final Player player;

    public PlayerTeleportEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
