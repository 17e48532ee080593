/*
 * Binds the foundchats command to a FoundChatsCommand executor, passing an empty map that the
 * executor fills.
 */
package dev.quasario.foundchats.commands;

import dev.quasario.foundchats.commands.foundchats.FoundChatsCommand;

import java.util.HashMap;

import org.bukkit.plugin.java.JavaPlugin;

public class CommandsManager {
    private final JavaPlugin javaPlugin;

    public CommandsManager(JavaPlugin javaPlugin) {
        this.javaPlugin = javaPlugin;
        {
            // getCommand finds the command only if it is declared in the plugin descriptor.
            javaPlugin.getCommand("foundchats").setExecutor(new FoundChatsCommand(new HashMap<>()));
        }
    }
}
