// Bukkit API stand-in.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
	default boolean hasPermission(String permission) { return true; }
}
