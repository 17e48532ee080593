package dev.quasario.foundchats.config.enums;

import dev.quasario.foundchats.config.Files;

import java.util.List;

import org.bukkit.ChatColor;

/**
 * Texts in settings.yml, each under its constant's name in lowercase with '-' for '_', e.g.
 * NO_PERMS under no-perms. They are read from the loaded settings on every call.
 */
public enum Settings {
    PREFIX, NO_PERMS, HELP, CREATE_COLOR_ERROR, CREATE_ERROR, CREATE_SUCCESS, REMOVE_ERROR, REMOVE_SUCCESS,
    TOGGLE_ENABLED, TOGGLE_DISABLED, CHAT_FORMAT;

    private String getPath() {
        return name().toLowerCase().replace('_', '-');
    }

    public String getFormattedString() {
        return getFormattedString(Files.SETTINGS.getConfiguration().getString(getPath()));
    }

    public List<String> getStringList() {
        return Files.SETTINGS.getConfiguration().getStringList(getPath());
    }

    // Turns '&' colour codes into the game's colour codes.
    public static String getFormattedString(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }
}
