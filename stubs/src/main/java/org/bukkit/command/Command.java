// Stand-in for the game server's Command: a command declared in plugin.yml.
package org.bukkit.command;

public class Command {
}
