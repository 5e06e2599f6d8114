// Stand-in for the game server's FileConfiguration: values with defaults, kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {
    private final ConfigurationSection defaults = new ConfigurationSection(new LinkedHashMap<>());
    private final Options options = new Options();

    public FileConfiguration() {
        super(new LinkedHashMap<>());
    }

    /** The value at the path, else its default. */
    @Override
    public Object get(String path) {
        Object value = super.get(path);
        return value != null ? value : defaults.get(path);
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public boolean getBoolean(String path) {
        // A value that is not a Boolean gives false here; Bukkit returns the Boolean default
        // instead, when one exists.
        return get(path) instanceof Boolean value && value;
    }

    /** A new list of the values as text, empty when the path holds no list. */
    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        // Every element is kept as text here, null and maps included; Bukkit's list keeps only
        // strings and primitive wrappers.
        if (get(path) instanceof List<?> values) {
            for (Object value : values) {
                list.add(String.valueOf(value));
            }
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> section ? new ConfigurationSection((Map<String, Object>) section) : null;
    }

    public void addDefault(String path, Object value) {
        defaults.set(path, value);
    }

    /** Sets every default that is unset, keeping the values already set. */
    protected void copyDefaults() {
        for (String path : defaults.getKeys(true)) {
            if (!(defaults.get(path) instanceof Map) && super.get(path) == null) {
                set(path, defaults.get(path));
            }
        }
    }

    public Options options() {
        return options;
    }

    public abstract void load(File file) throws IOException;

    public abstract void save(File file) throws IOException;

    public static class Options {
        String header;
        boolean copyDefaults;

        public Options header(String header) {
            this.header = header;
            return this;
        }

        public Options copyDefaults(boolean copyDefaults) {
            this.copyDefaults = copyDefaults;
            return this;
        }
    }
}
