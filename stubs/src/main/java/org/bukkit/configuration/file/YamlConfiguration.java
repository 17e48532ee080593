// Stand-in for the Bukkit server API: a YAML file's values under '.'-separated paths, through SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {
    private Map<String, Object> root = new LinkedHashMap<>();

    /**
     * An absent or unreadable file gives an empty configuration.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        final YamlConfiguration configuration = new YamlConfiguration();
        // Malformed YAML, or a top level that is not a mapping, throws here; Bukkit's
        // loadConfiguration logs the error and returns an empty configuration instead.
        final Map<String, Object> root = new Yaml().load(reader);
        if (root != null) {
            configuration.root = root;
        }
        return configuration;
    }

    /**
     * Empty parts of the path are skipped, so ".chats.staff" is "chats.staff". A section is a Map.
     */
    public Object get(String path) {
        Object value = root;
        for (String key : keys(path)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    public String getString(String path) {
        return Objects.toString(get(path), null);
    }

    public List<String> getStringList(String path) {
        // Every element becomes text here, nested lists and maps included; Bukkit keeps only
        // strings, numbers, booleans and characters.
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : new ArrayList<>();
    }

    public boolean getBoolean(String path, boolean def) {
        return get(path) instanceof Boolean value ? value : def;
    }

    public boolean isSet(String path) {
        return get(path) != null;
    }

    /**
     * A null value removes the key, and a whole section with it.
     */
    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        final List<String> keys = keys(path);
        Map<String, Object> section = root;
        for (String key : keys.subList(0, keys.size() - 1)) {
            if (!(section.get(key) instanceof Map)) {
                section.put(key, new LinkedHashMap<String, Object>());
            }
            section = (Map<String, Object>) section.get(key);
        }
        if (value == null) {
            section.remove(keys.get(keys.size() - 1));
        } else {
            section.put(keys.get(keys.size() - 1), value);
        }
    }

    public void save(File file) throws IOException {
        final DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        Files.writeString(file.toPath(), new Yaml(options).dump(root));
    }

    private static List<String> keys(String path) {
        return Arrays.stream(path.split("\\.")).filter(key -> !key.isEmpty()).toList();
    }
}
