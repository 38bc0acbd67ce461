// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public record Player(String name) implements CommandSender {
	public String getName() { return name; }
	/**
	 * Always the plain name here, while Bukkit returns a display name that plugins can change.
	 */
	public String getDisplayName() { return name; }
	public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
