/*
 * Reroutes the chat messages of any player who has a toggled chat.
 */
package dev.quasario.foundchats.events.listeners;

import dev.quasario.foundchats.FoundChats;
import dev.quasario.foundchats.utils.ChatUtils;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class PlayerChat implements Listener {

    /**
     * HIGHEST priority runs after lower-priority handlers.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onChat(final AsyncPlayerChatEvent e) {
        if (FoundChats.getToggledChats().containsKey(e.getPlayer())) {
            // Cancelling keeps the message out of public chat, since ChatUtils sends it instead.
            e.setCancelled(true);
            ChatUtils.sendChatMessage(FoundChats.getToggledChats().get(e.getPlayer()), e.getPlayer(), e.getMessage());
        }
    }
}
