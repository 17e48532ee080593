// Stand-in for the Bukkit server API: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;

public class PluginDescriptionFile {
    private final YamlConfiguration yaml;

    /**
     * No checks here; Bukkit throws InvalidDescriptionException when name, version or main is
     * missing.
     */
    public PluginDescriptionFile(Reader reader) {
        yaml = YamlConfiguration.loadConfiguration(reader);
    }

    public String getName() {
        return yaml.getString("name");
    }

    public String getVersion() {
        return yaml.getString("version");
    }

    public String getMain() {
        return yaml.getString("main");
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getCommands() {
        return yaml.get("commands") instanceof Map ? (Map<String, Object>) yaml.get("commands") : Map.of();
    }
}
