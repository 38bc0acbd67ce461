// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {
	private final Player player;
	private String quitMessage;

	public PlayerQuitEvent(Player player, String quitMessage) { this.player = player; this.quitMessage = quitMessage; }
	public Player getPlayer() { return player; }
	public String getQuitMessage() { return quitMessage; }
	public void setQuitMessage(String message) { this.quitMessage = message; }
}
