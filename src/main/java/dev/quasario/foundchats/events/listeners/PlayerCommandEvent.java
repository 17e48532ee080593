/*
 * Treats each configured chat name as a command. "/staff" alone toggles the player's chat mode,
 * and "/staff hello all" sends a single message to that chat. Either form needs the chat's
 * configured permission, foundchats.admin, or op. The event is cancelled whenever the first word
 * names an existing chat, so the server never runs it as a normal command.
 */
package dev.quasario.foundchats.events.listeners;

import dev.quasario.foundchats.FoundChats;
import dev.quasario.foundchats.config.Files;
import dev.quasario.foundchats.config.enums.Settings;
import dev.quasario.foundchats.obj.Chat;
import dev.quasario.foundchats.utils.ChatUtils;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandEvent implements Listener {

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerCommandPreProcessEvent(final PlayerCommandPreprocessEvent e) {
        final Player p = e.getPlayer();
        // Splits on single spaces, so "/staff hi" gives ["/staff", "hi"] and args[0] keeps its
        // slash.
        final String[] args = e.getMessage().split(" ");
        // Looks up chats.<name>.permission, with every slash stripped from the first word and the
        // rest lowercased.
        final String permission = Files.SETTINGS.getConfiguration().getString(".chats." + args[0].replace("/", "").toLowerCase() + ".permission");
        if (ChatUtils.existsChat(args[0].replace("/", "")) && args.length == 1) {
            e.setCancelled(true);
            if (p.hasPermission(permission) || p.hasPermission("foundchats.admin") || p.isOp()) {
                // Any existing toggle is switched off here. A player toggled into staff who types
                // /admin leaves staff rather than moving to admin.
                if (FoundChats.getToggledChats().containsKey(p)) {
                    final Chat c = FoundChats.getToggledChats().get(p);
                    FoundChats.getToggledChats().remove(p);
                    // Names the chat that was toggled on, read before the entry is removed.
                    p.sendMessage(Settings.PREFIX.getFormattedString() + Settings.TOGGLE_DISABLED.getFormattedString().replace("{CHAT}", c.getChatName()));
                } else {
                    FoundChats.getToggledChats().put(p, ChatUtils.getChat(args[0].replace("/", "")));
                    p.sendMessage(Settings.PREFIX.getFormattedString() + Settings.TOGGLE_ENABLED.getFormattedString().replace("{CHAT}", args[0].replace("/", "")));
                }
                return;
            }

            p.sendMessage(Settings.PREFIX.getFormattedString() + Settings.NO_PERMS.getFormattedString());
            return;
        }
        // Only reached when the first word is a chat with extra words after it; other commands
        // pass through untouched.
        if (ChatUtils.existsChat(args[0].replace("/", "")) && args.length > 1) {
            e.setCancelled(true);
            if (p.hasPermission(permission) || p.hasPermission("foundchats.admin") || p.isOp()) {
                // Hands the whole split array, command word included, to ChatUtils.getMessage.
                ChatUtils.sendChatMessage(ChatUtils.getChat(args[0].replace("/", "")), p, ChatUtils.getMessage(args));
                return;
            }


            p.sendMessage(Settings.PREFIX.getFormattedString() + Settings.NO_PERMS.getFormattedString());
        }
    }
}
