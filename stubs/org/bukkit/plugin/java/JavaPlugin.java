// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.bukkit.*;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private final Map<String, Object> description = new Yaml().load(getResource("plugin.yml"));
	private final Map<String, Command> commands = new HashMap<>();
	private FileConfiguration config;

	@SuppressWarnings("unchecked")
	public JavaPlugin() {
		((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
			commands.put(name, new Command(name));
			command.get("aliases").forEach(alias -> commands.put(alias, commands.get(name)));
		});
	}

	public record Description(String getVersion) {}
	public Description getDescription() { return new Description(description.get("version").toString()); }
	public File getDataFolder() { return new File("plugins", description.get("name").toString()); }
	public Server getServer() { return Bukkit.getServer(); }
	public Command getCommand(String name) { return commands.get(name); }
	private InputStream getResource(String path) { return getClass().getResourceAsStream("/" + path); }

	public void saveResource(String path, boolean replace) {
		var file = new File(getDataFolder(), path);
		try {
			// Parent folders are not created here, unlike Bukkit, which makes them before copying
			// the resource.
			if (replace || !file.exists()) Files.copy(getResource(path), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public FileConfiguration getConfig() {
		if (config == null) reloadConfig();
		return config;
	}

	public void reloadConfig() {
		config = new YamlConfiguration();
		// Defaults from the bundled config.yml are not applied here as Bukkit applies them, so
		// keys absent from the file read as null, false or an empty list.
		try { config.load(new File(getDataFolder(), "config.yml")); } catch (Exception e) { e.printStackTrace(); }
	}

	public void saveConfig() {
		try { getConfig().save(new File(getDataFolder(), "config.yml")); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	public void onEnable() {}
	public void onDisable() {}
}
