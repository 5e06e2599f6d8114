// Stand-in for the game server's YamlConfiguration: the file is read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
    /** Replaces the values with the file's. */
    @Override
    @SuppressWarnings("unchecked")
    public void load(File file) throws IOException {
        try (Reader in = new FileReader(file, StandardCharsets.UTF_8)) {
            Object loaded = new Yaml().load(in);
            values.clear();
            if (loaded instanceof Map) {
                values.putAll((Map<String, Object>) loaded);
            }
        }
    }

    /** Writes the header as # lines, then the values, with the unset defaults when copyDefaults is on. */
    @Override
    public void save(File file) throws IOException {
        if (options().copyDefaults) {
            copyDefaults();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = new FileWriter(file, StandardCharsets.UTF_8)) {
            if (options().header != null) {
                for (String line : options().header.split("\n")) {
                    out.write("# " + line + "\n");
                }
            }
            new Yaml(dumper).dump(values, out);
        }
    }
}
