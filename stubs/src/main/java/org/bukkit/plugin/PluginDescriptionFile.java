// Stand-in for the game server's PluginDescriptionFile: what a plug-in's plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
    public final String name;
    public final String main;
    public final String version;
    /** Each command's name and its settings, such as usage. */
    public final Map<String, Map<String, Object>> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream in) {
        Map<String, Object> yaml = new Yaml().load(in);
        name = (String) yaml.get("name");
        main = (String) yaml.get("main");
        version = String.valueOf(yaml.get("version"));
        commands = (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
    }

    public String getVersion() {
        return version;
    }
}
