// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private Map<String, Object> values;

	public FileConfiguration options() { return this; }
	/**
	 * The header is discarded here, while Bukkit writes it as a comment at the top of the saved
	 * file.
	 */
	public FileConfiguration header(String header) { return this; }

	public void load(File file) throws IOException, InvalidConfigurationException {
		String text = Files.readString(file.toPath());
		try { values = new Yaml().load(text); } catch (RuntimeException e) { throw new InvalidConfigurationException(e); }
	}

	public void save(File file) throws IOException { Files.writeString(file.toPath(), new Yaml().dump(values)); }

	private Object get(String path) {
		Object value = values;
		for (String key : path.split("\\.")) value = value instanceof Map<?, ?> map ? map.get(key) : null;
		return value;
	}

	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public List<String> getStringList(String path) { return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of(); }
}
