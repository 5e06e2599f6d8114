// Stand-in for Vault's Permission provider: answers from the permissions granted to the player.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public class Permission {
    public boolean has(Player player, String permission) {
        return player.hasPermission(permission);
    }
}
