/*
 * A Bukkit plugin that, based on config flags, hides or replaces the server's join and quit
 * broadcasts, and offers a reload command. onEnable loads the config file first, then registers
 * this single object as event listener, command executor and tab completer. Join and quit handlers
 * can clear the vanilla message. They then send each online player a custom message built from
 * player tokens, PlaceholderAPI placeholders when that plugin is enabled, and '&' colour codes.
 */
package tr.evrevo.djqm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.util.StringUtil;

public class DisableJoinQuit extends JavaPlugin implements Listener, CommandExecutor, TabCompleter{
	
	private File configFile;
	public static String Version;
	private FileConfiguration customConfig;	
	/**
	 * Shared by onTabComplete and sortedResults, which returns this same list instance, so every
	 * completion call empties and refills it.
	 */
	List<String> results = new ArrayList<>();
	
	public void onEnable() {
		// Runs before anything else so config.yml exists on disk before the handlers or the
		// command read settings.
		loadConfig();
		
		Version = this.getDescription().getVersion();
		Bukkit.getConsoleSender().sendMessage("§e[DisableJoinQuit] §aHello...");
		Bukkit.getConsoleSender().sendMessage("§e[DisableJoinQuit] §bPlugin version: §6" + Version);
		
		getServer().getPluginManager().registerEvents(this, this);
		getCommand("disablejoinquit").setExecutor(this);
		getCommand("disablejoinquit").setTabCompleter(this);
		
		if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
			Bukkit.getConsoleSender().sendMessage("§e[DisableJoinQuit] §aHooking PlaceholderAPI...");
			Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
		}
		
	}
	
	public void loadConfig() {
		
	   configFile = new File(getDataFolder(), "config.yml");
	   // The bundled config.yml is copied only when no file exists, and the false flag keeps an
	   // existing file from being overwritten.
	   if (!configFile.exists()) {		
		   configFile.getParentFile().mkdirs();		
		   saveResource("config.yml", false);
		}

		customConfig = new YamlConfiguration();
		customConfig.options().header("#\r\n" + 
				"#   DisableJoinQuit\r\n" + 
				"#    by Alex Sample\r\n"+ 
				"#  CheckMyYoutube for support: https://support.example/\r\n"+ 
				"#\r\n"+ 
				"\r\n");
				
		// A load failure is printed and reported to the console but not rethrown, so the plugin
		// still finishes enabling.
		try {
		    customConfig.load(configFile);
		} catch (IOException | InvalidConfigurationException e) 
		{
		    e.printStackTrace();
		    Bukkit.getConsoleSender().sendMessage("§e[DisableJoinQuit] §cConfig.yml not load!");
		}
	}
	
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage("§e[DisableJoinQuit] §cBye...");
		saveConfig();
		
	}
	
	
	/**
	 * HIGHEST priority runs this after handlers at lower priorities, so clearing the message here
	 * overrides what they set.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void join(PlayerJoinEvent event) {
		
		if(getConfig().getBoolean("Join.Disable-minecraft-join-msg")) {
			event.setJoinMessage(null);	
		}
		
		if(getConfig().getBoolean("Join.Custom-join-msg")) {
			Player p = event.getPlayer();
	    	
			// The message is rebuilt for each recipient, and placeholders are always resolved for
			// the joining player p, not the recipient.
			for (Player player : Bukkit.getServer().getOnlinePlayers()) {
				String joinMsg = getConfig().getString("Join.Join-message");
				joinMsg = joinMsg.replace("%player_displayname%", p.getDisplayName());
				joinMsg = joinMsg.replace("%playername%", p.getName());
		    	if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
				joinMsg = PlaceholderAPI.setPlaceholders(event.getPlayer(), joinMsg);			
		    	}
				// Colour codes are translated last so that '&' codes coming from tokens or
				// placeholders also convert. Example: "&e%playername% joined" for Steve becomes
				// "§eSteve joined".
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', joinMsg));

			}
			
    	} else {
    		return;
    	}

	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void quit(PlayerQuitEvent event) {
		
		if(getConfig().getBoolean("Quit.Disable-minecraft-quit-msg")) {
			event.setQuitMessage(null);	
		}
		
		Player p = event.getPlayer();
		if(getConfig().getBoolean("Quit.Custom-quit-msg")) {
    		
			// Mirrors the join loop, with the message text taken from Quit.Quit-message.
			for (final Player player : Bukkit.getServer().getOnlinePlayers()) {
				String quitMsg = getConfig().getString("Quit.Quit-message");
				quitMsg = quitMsg.replace("%player_displayname%", p.getDisplayName());
				quitMsg = quitMsg.replace("%playername%", p.getName());
		    	if(Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI")) {
				quitMsg = PlaceholderAPI.setPlaceholders(event.getPlayer(), quitMsg);
		    	}
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', quitMsg));

			}
    	} else {
    		return;
    	}
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Senders that are neither players nor the console, such as command blocks, get no reply
		// at all.
		if (sender instanceof Player || sender instanceof ConsoleCommandSender) {
			if(sender.hasPermission("disablejoinquit.command")) {
				// With no arguments, each line of Messages.Usage is colour-translated and sent as
				// its own message.
				if (args.length == 0) {
					List<String> usage = this.getConfig().getStringList("Messages.Usage");
					for (String string : usage) {
						sender.sendMessage(ChatColor.translateAlternateColorCodes('&', string));
					}
					return true;
				}
				if (args[0].equalsIgnoreCase("reload")) {
					// reloadConfig rereads config.yml from disk, and saveConfig then writes the
					// freshly loaded values back.
					reloadConfig();
					saveConfig();
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Messages.Plugin-reloaded")));
				}
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&',getConfig().getString("Messages.No-permission")));
			}
		}
		// Returning true in every case, including unknown subcommands that get no reply, keeps
		// Bukkit from printing the command's usage text.
		return true;
	}
	
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		results.clear();
		// Only the first argument offers "reload"; for later arguments results stays empty, so an
		// empty list is returned.
		if(args.length == 1 && 
				(cmd.getLabel().equalsIgnoreCase("disablejoinquit") || 
						cmd.getLabel().equalsIgnoreCase("dj"))) { 
			
			results.add("reload");
			
		} 
			
		return sortedResults(args[0]);
	}
	
	public List<String> sortedResults(String arg) {

		List<String> completions = new ArrayList<>();
		// Keeps the entries that start with arg, ignoring case. Example: "re" yields ["reload"],
		// while "x" yields an empty list.
		StringUtil.copyPartialMatches(arg, results, completions);
		Collections.sort(completions);
		results.clear();
		for(String s : completions) results.add(s);
		return results;
 
    }
}
