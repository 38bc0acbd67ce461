// Bukkit API stand-in.
package org.bukkit.command;

public class Command {
	private final String label;
	/**
	 * Null until set here, while Bukkit's plugin command starts with the owning plugin as its
	 * executor.
	 */
	private CommandExecutor executor;
	private TabCompleter completer;

	public Command(String label) { this.label = label; }
	public String getLabel() { return label; }
	public CommandExecutor getExecutor() { return executor; }
	public TabCompleter getTabCompleter() { return completer; }
	public void setExecutor(CommandExecutor executor) { this.executor = executor; }
	public void setTabCompleter(TabCompleter completer) { this.completer = completer; }
}
