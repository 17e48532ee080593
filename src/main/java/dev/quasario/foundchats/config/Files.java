package dev.quasario.foundchats.config;

import dev.quasario.foundchats.FoundChats;

import java.io.File;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The settings file. Building it copies the bundled settings.yml into the data folder on the first
 * start, then loads the file; SETTINGS holds the loaded one.
 */
public class Files {
    public static Files SETTINGS;

    private final File file;
    private final YamlConfiguration configuration;

    public Files() {
        file = new File(FoundChats.getInstance().getDataFolder(), "settings.yml");
        if (!file.exists()) {
            FoundChats.getInstance().saveResource("settings.yml", false);
        }
        configuration = YamlConfiguration.loadConfiguration(file);
        SETTINGS = this;
    }

    public File getFile() {
        return file;
    }

    public YamlConfiguration getConfiguration() {
        return configuration;
    }
}
