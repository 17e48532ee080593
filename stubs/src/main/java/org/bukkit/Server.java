// Stand-in for the Bukkit server API: a server with no network, whose players are lines typed at its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    private final File folder;
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final List<JavaPlugin> plugins = new ArrayList<>();

    /**
     * Plug-ins keep their data in folder/plugins. bStats is opted out there, so it sends nothing.
     */
    public Server(File folder) throws IOException {
        this.folder = folder;
        Bukkit.setServer(this);
        final File bStats = new File(folder, "plugins/bStats/config.yml");
        if (!bStats.exists()) {
            final YamlConfiguration configuration = new YamlConfiguration();
            configuration.set("enabled", false);
            configuration.set("serverUuid", UUID.randomUUID().toString());
            configuration.save(bStats);
        }
    }

    /**
     * Loads the plug-in that plugin.yml in this class loader names, and enables it.
     */
    public JavaPlugin load(ClassLoader loader) throws Exception {
        final PluginDescriptionFile description;
        try (Reader reader = new InputStreamReader(loader.getResource("plugin.yml").openStream(), StandardCharsets.UTF_8)) {
            description = new PluginDescriptionFile(reader);
        }
        final JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
        plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
        plugins.add(plugin);
        plugin.setEnabled(true);
        return plugin;
    }

    public void stop() {
        plugins.forEach(plugin -> plugin.setEnabled(false));
    }

    /**
     * The player joins when first named.
     */
    public Player getPlayer(String name) {
        // Bukkit returns an online player matching the name, or null; this stub instead creates
        // and joins a player for any new name.
        return players.computeIfAbsent(name, Player::new);
    }

    public Collection<Player> getOnlinePlayers() {
        return players.values();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    /**
     * A line starting with '/' is a command, any other line chat to every online player.
     */
    public void chat(Player player, String line) throws Exception {
        if (!line.startsWith("/")) {
            final AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, line);
            pluginManager.callEvent(event);
            if (!event.isCancelled()) {
                // Bukkit formats the line with the event's format and sends it to the event's
                // recipients; this stub's event has neither, so every player gets "<name>
                // message".
                players.values().forEach(p -> p.sendMessage("<" + player.getName() + "> " + event.getMessage()));
            }
            return;
        }
        final PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
        pluginManager.callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        final String[] words = line.substring(1).split(" ");
        for (JavaPlugin plugin : plugins) {
            final PluginCommand command = plugin.getCommand(words[0]);
            if (command != null) {
                // Unlike Bukkit, this skips the command's plugin.yml permission, resolves no
                // aliases and ignores onCommand's result, where Bukkit sends the usage text on
                // false.
                command.getExecutor().onCommand(player, command, words[0], Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        player.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    /**
     * Loads each jar in ./plugins, then reads "op NAME", "perm NAME NODE" and "NAME: TEXT" lines
     * until "stop" or the end of input, printing each message a player receives.
     */
    public static void main(String[] args) throws Exception {
        final Server server = new Server(new File("."));
        final File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            server.load(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
            final String[] words = line.split(" ", 3);
            try {
                if (words[0].equals("op")) {
                    server.getPlayer(words[1]).setOp(true);
                } else if (words[0].equals("perm")) {
                    server.getPlayer(words[1]).addPermission(words[2]);
                } else if (line.contains(": ")) {
                    server.chat(server.getPlayer(line.substring(0, line.indexOf(": "))), line.substring(line.indexOf(": ") + 2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            for (Player player : server.getOnlinePlayers()) {
                player.getMessages().forEach(message -> System.out.println("[to " + player.getName() + "] " + message));
                player.getMessages().clear();
            }
        }
        server.stop();
    }
}
