/*
 * Bukkit plugin entry point whose onEnable stores the static instance, then builds the Files
 * settings holder, starts bStats metrics, binds the /foundchats executor and registers both
 * listeners, logging how long setup took. The static toggledChats map is the one piece of state
 * the rest of the plugin shares. The chat-name command listener adds and removes entries, the chat
 * listener reads them to reroute messages, and the remove sub-command drops entries for a deleted
 * chat. Setup order matters: instance must be set before commands are built, because SubCommand
 * reads getInstance() in its field initializer.
 */
package dev.quasario.foundchats;

import dev.quasario.foundchats.commands.CommandsManager;
import dev.quasario.foundchats.config.Files;
import dev.quasario.foundchats.events.EventsManager;
import dev.quasario.foundchats.obj.Chat;

import java.util.concurrent.ConcurrentHashMap;

import org.bstats.bukkit.Metrics;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class FoundChats extends JavaPlugin {
    private static FoundChats instance;
    /**
     * Maps each player to the chat they toggled on. It is concurrent because AsyncPlayerChatEvent
     * reads it off the main thread while command events write it on the main thread.
     */
    public static ConcurrentHashMap<Player, Chat> toggledChats = new ConcurrentHashMap<>();

    @Override
    public void onEnable() {
        // Must come before new CommandsManager, or each SubCommand would capture a null plugin
        // reference.
        instance = this;
        {
            // The timer covers only the setup steps below, not the plugin's class loading.
            final long startTime = System.currentTimeMillis();
            getLogger().info("\n" +
                    " ________ ________  ___  ___  ________   ________  ________  ___  ___  ________  _________  ________      \n" +
                    "|\\  _____\\\\   __  \\|\\  \\|\\  \\|\\   ___  \\|\\   ___ \\|\\   ____\\|\\  \\|\\  \\|\\   __  \\|\\___   ___\\\\   ____\\     \n" +
                    "\\ \\  \\__/\\ \\  \\|\\  \\ \\  \\\\\\  \\ \\  \\\\ \\  \\ \\  \\_|\\ \\ \\  \\___|\\ \\  \\\\\\  \\ \\  \\|\\  \\|___ \\  \\_\\ \\  \\___|_    \n" +
                    " \\ \\   __\\\\ \\  \\\\\\  \\ \\  \\\\\\  \\ \\  \\\\ \\  \\ \\  \\ \\\\ \\ \\  \\    \\ \\   __  \\ \\   __  \\   \\ \\  \\ \\ \\_____  \\   \n" +
                    "  \\ \\  \\_| \\ \\  \\\\\\  \\ \\  \\\\\\  \\ \\  \\\\ \\  \\ \\  \\_\\\\ \\ \\  \\____\\ \\  \\ \\  \\ \\  \\ \\  \\   \\ \\  \\ \\|____|\\  \\  \n" +
                    "   \\ \\__\\   \\ \\_______\\ \\_______\\ \\__\\\\ \\__\\ \\_______\\ \\_______\\ \\__\\ \\__\\ \\__\\ \\__\\   \\ \\__\\  ____\\_\\  \\ \n" +
                    "    \\|__|    \\|_______|\\|_______|\\|__| \\|__|\\|_______|\\|_______|\\|__|\\|__|\\|__|\\|__|    \\|__| |\\_________\\\n" +
                    "                                                                                              \\|_________|\n" +
                    "                                                                                                          \n" +
                    "                                                                                                          ");
            getLogger().info("--[FoundChats v" + getDescription().getVersion() + "]--");
            getLogger().info("Loading config & bStats..");
            {
                // Built before commands and listeners, which read Files.SETTINGS whenever they
                // run.
                new Files();
                new Metrics(this, 13771);
            }
            getLogger().info("bStats and config loaded!");
            getLogger().info("Loading commands..");
            {
                new CommandsManager(this);
            }
            getLogger().info("Commands loaded!");
            getLogger().info("Loading events..");
            {
                new EventsManager(this);
            }
            getLogger().info("Events loaded!");
            final long elapsedTime = System.currentTimeMillis() - startTime;
            getLogger().info("Plugin started in " + elapsedTime + "ms!");
            getLogger().info("--[FoundChats v" + getDescription().getVersion() + "]--");
        }
    }

    @Override
    public void onDisable() {
        getLogger().info("Goodbye! Thanks for using FoundChats v" + getDescription().getVersion());
    }

    /**
     * Returns null until onEnable has run.
     */
    public static FoundChats getInstance() {
        return instance;
    }

    /**
     * Returns the shared map itself, so callers' changes are seen by every listener and command.
     */
    public static ConcurrentHashMap<Player, Chat> getToggledChats() {
        return toggledChats;
    }
}
