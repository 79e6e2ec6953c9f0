// Stand-in for the Bukkit 1.14 API: only what MonsterAlert calls, so it builds and runs without a Minecraft server.
// Kept as YAML through snakeyaml: dotted paths, defaults behind the values, the defaults copied in on save.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
	private final FileConfigurationOptions options = new FileConfigurationOptions();
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private FileConfiguration defaults;

	public boolean getBoolean(String path)
	{
		Object value = get(path);
		// A value that is present but not a Boolean gives false here, whereas Bukkit's getBoolean
		// would give the default's Boolean, or false when there is none.
		return value instanceof Boolean && (Boolean) value;
	}

	public String getString(String path)
	{
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public FileConfigurationOptions options()
	{
		return options;
	}

	public void setDefaults(FileConfiguration defaults)
	{
		this.defaults = defaults;
	}

	public void load(InputStream in) throws IOException
	{
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
		{
			Map<String, Object> loaded = new Yaml().load(reader);
			values = loaded == null ? new LinkedHashMap<String, Object>() : loaded;
		}
	}

	public void save(File file) throws IOException
	{
		Map<String, Object> saved = options.copyDefaults() && defaults != null ? merge(defaults.values, values) : values;
		DumperOptions style = new DumperOptions();
		style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		file.getParentFile().mkdirs();
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(style).dump(saved, writer);
		}
	}

	private Object get(String path)
	{
		Object value = values;
		for (String key : path.split("\\."))
		{
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> merge(Map<String, Object> defaults, Map<String, Object> values)
	{
		Map<String, Object> merged = new LinkedHashMap<String, Object>(defaults);
		for (Map.Entry<String, Object> entry : values.entrySet())
		{
			Object fallback = merged.get(entry.getKey());
			boolean sections = fallback instanceof Map && entry.getValue() instanceof Map;
			merged.put(entry.getKey(), sections ? merge((Map<String, Object>) fallback, (Map<String, Object>) entry.getValue()) : entry.getValue());
		}
		return merged;
	}
}
