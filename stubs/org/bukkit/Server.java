// Minecraft server stand-in.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final Map<String, Object> plugins = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final ConsoleCommandSender console = System.out::println;
	public final JavaPlugin plugin;

	public Server(String... otherPlugins) throws Exception {
		Bukkit.server = this;
		for (String name : otherPlugins) plugins.put(name, new Object());
		Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
		plugins.put(description.get("name"), plugin);
		plugin.onEnable();
	}

	public Server getPluginManager() { return this; }
	public Collection<Player> getOnlinePlayers() { return players.values(); }
	public ConsoleCommandSender getConsoleSender() { return console; }
	public boolean isPluginEnabled(String name) { return plugins.containsKey(name); }
	public Object getPlugin(String name) { return plugins.get(name); }
	/**
	 * The plugin argument is ignored here, while Bukkit records the owning plugin for each
	 * registered listener.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }

	private void call(Object event) throws Exception {
		// Handlers run in listener and reflection order, ignoring priority, unlike Bukkit, which
		// calls them in EventPriority order.
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) method.invoke(listener, event);
	}

	private void broadcast(String message) {
		if (message != null) players.values().forEach(player -> player.sendMessage(message));
	}

	public void handle(String line) throws Exception {
		var words = line.split(" ", -1);
		var name = words[1];
		if (words[0].equals("join")) {
			players.put(name, new Player(name));
			var event = new PlayerJoinEvent(players.get(name), "§e" + name + " joined the game");
			call(event);
			broadcast(event.getJoinMessage());
		} else if (words[0].equals("quit")) {
			var event = new PlayerQuitEvent(players.get(name), "§e" + name + " left the game");
			call(event);
			players.remove(name);
			broadcast(event.getQuitMessage());
		} else {
			CommandSender sender = words[0].equals("console") ? console : players.get(words[0]);
			int at = name.equals("tab") ? 2 : 1;
			var command = plugin.getCommand(words[at]);
			var args = Arrays.copyOfRange(words, at + 1, words.length);
			if (at == 2) sender.sendMessage(command.getTabCompleter().onTabComplete(sender, command, words[at], args).toString());
			else command.getExecutor().onCommand(sender, command, words[at], args);
		}
	}

	public static void main(String[] args) throws Exception {
		var server = new Server(args);
		var in = new Scanner(System.in);
		while (in.hasNextLine()) server.handle(in.nextLine());
		server.plugin.onDisable();
	}
}
