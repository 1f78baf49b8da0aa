// Stand-in for the Bukkit server: a plug-in's config.yml, read and written with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads config.yml once, when the object is built. Stored values win over defaults, and save
 * writes the defaults in only when copyDefaults was set.
 */
public class FileConfiguration
{
	private final File file;
	private final Map<String, Object> values = new LinkedHashMap<>();
	private final Map<String, Object> defaults = new LinkedHashMap<>();
	private boolean copyDefaults;
	
	public FileConfiguration(File file)
	{
		this.file = file;
		if (file.exists())
		{
			try (Reader reader = new FileReader(file))
			{
				Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null)
					values.putAll(loaded);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
	}
	
	public void addDefault(String path, Object value)
	{
		defaults.put(path, value);
	}
	
	/** Stands for the options as well. */
	public FileConfiguration options()
	{
		return this;
	}
	
	public FileConfiguration copyDefaults(boolean value)
	{
		copyDefaults = value;
		return this;
	}
	
	public boolean getBoolean(String path)
	{
		return Boolean.TRUE.equals(get(path));
	}
	
	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	
	private Object get(String path)
	{
		// Paths are flat keys, unlike Bukkit, where dots address nested sections.
		return values.containsKey(path) ? values.get(path) : defaults.get(path);
	}
	
	public void save()
	{
		if (copyDefaults)
			defaults.forEach(values::putIfAbsent);
		file.getParentFile().mkdirs();
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new FileWriter(file))
		{
			new Yaml(style).dump(values, writer);
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}
	}
}
