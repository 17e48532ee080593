/*
 * Registers the chat-name command listener and the toggled-chat listener with the server's plugin
 * manager for this plugin.
 */
package dev.quasario.foundchats.events;

import dev.quasario.foundchats.events.listeners.PlayerChat;
import dev.quasario.foundchats.events.listeners.PlayerCommandEvent;

import org.bukkit.plugin.java.JavaPlugin;

public class EventsManager {

    public EventsManager(JavaPlugin javaPlugin) {
        javaPlugin.getServer().getPluginManager().registerEvents(new PlayerCommandEvent(), javaPlugin);
        javaPlugin.getServer().getPluginManager().registerEvents(new PlayerChat(), javaPlugin);
    }
}
