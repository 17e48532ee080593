/*
 * Reads chat channels from the settings configuration, keyed by lowercased name, and sends a
 * formatted message to every online player who has the channel's permission. getChat builds a Chat
 * even when the name has no section, so existsChat is the check for an unknown name.
 */
package dev.quasario.foundchats.utils;

import dev.quasario.foundchats.config.Files;
import dev.quasario.foundchats.config.enums.Settings;
import dev.quasario.foundchats.obj.Chat;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ChatUtils {

    /**
     * Only the lookup key is lowercased: "Staff" reads .chats.staff.color, but the returned Chat
     * keeps the name "Staff".
     */
    public static Chat getChat(String chatName) {
        return new Chat(chatName, Files.SETTINGS.getConfiguration().getString(".chats." + chatName.toLowerCase() + ".color"), Files.SETTINGS.getConfiguration().getString(".chats." + chatName.toLowerCase() + ".permission"), Files.SETTINGS.getConfiguration().getString(".chats." + chatName.toLowerCase() + ".prefix"));
    }

    public static void sendChatMessage(Chat chat, Player sender, String message) {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // The sender also gets the message only with the permission. {MESSAGE} is replaced
            // last, so text like {PLAYER} typed by the sender stays as written.
            if (p.hasPermission(chat.getChatPermission()))
                p.sendMessage(Settings.getFormattedString(Settings.CHAT_FORMAT.getFormattedString().replace("{CHATCOLOR}", chat.getChatColor()).replace("{CHAT}", chat.getChatPrefix()).replace("{PLAYER}", sender.getName()).replace("{MESSAGE}", message)));
        }
    }

    public static boolean existsChat(String chatName) {
        return Files.SETTINGS.getConfiguration().get(".chats." + chatName.toLowerCase()) != null;
    }

    // Joins all arguments after the first, each followed by a space
    public static String getMessage(String[] args) {
        String message = "";

        // Starts at index 1: {"staff","hi","all"} gives "hi all " with a trailing space, and an
        // array of length one or zero gives "".
        for (int i = 1; i < args.length; i++)
            message += args[i] + " ";

        return message;
    }
}
