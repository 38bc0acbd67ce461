// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

public class Bukkit {
	static Server server;

	public static Server getServer() { return server; }
	/**
	 * Returns the Server itself here, not a separate PluginManager as Bukkit does.
	 */
	public static Server getPluginManager() { return server; }
	public static ConsoleCommandSender getConsoleSender() { return server.getConsoleSender(); }
}
