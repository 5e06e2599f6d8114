// Stand-in for the game server's Bukkit class: the players online on the stand-in Server.
package org.bukkit;

import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;

    public static Player[] getOnlinePlayers() {
        return server.players.values().toArray(new Player[0]);
    }

    public static Player getPlayer(String name) {
        return server.players.get(name);
    }
}
