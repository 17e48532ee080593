/*
 * Handles "/foundchats remove <name>" for senders with foundchats.commands.remove. It needs at
 * least two arguments, otherwise the sender gets the help lines. The lowercased name selects the
 * config section, and a missing section gets REMOVE_ERROR. Otherwise it deletes the section,
 * clears matching toggles and saves the file.
 */
package dev.quasario.foundchats.commands.foundchats.subcmds;

import dev.quasario.foundchats.FoundChats;
import dev.quasario.foundchats.commands.SubCommand;
import dev.quasario.foundchats.config.Files;
import dev.quasario.foundchats.config.enums.Settings;

import lombok.SneakyThrows;

import org.bukkit.command.CommandSender;

public class RemoveSubcmd extends SubCommand {
    @Override
    @SneakyThrows
    public void onCommand(CommandSender sender, String[] args) {
        if (sender.hasPermission("foundchats.commands.remove")) {
            if (args.length < 2) {
                for (final String s : Settings.HELP.getStringList()) {
                    sender.sendMessage(Settings.getFormattedString(s));
                }
                return;
            }
            // The lowercased key matches how create stores chats, so any casing of the name finds
            // it.
            if (Files.SETTINGS.getConfiguration().get(".chats." + args[1].toLowerCase()) == null) {
                sender.sendMessage(Settings.PREFIX.getFormattedString() + Settings.REMOVE_ERROR.getFormattedString().replace("{CHAT}", args[1]));
                return;
            }
            // Setting the path to null drops the whole section, so color, permission and prefix go
            // together. Players who had the chat toggled chat normally again.
            Files.SETTINGS.getConfiguration().set(".chats." + args[1].toLowerCase(), null);
            // Removing through the values view deletes the whole player entry, comparing chat
            // names without regard to case.
            FoundChats.getToggledChats().values().removeIf(c -> c.getChatName().equalsIgnoreCase(args[1]));
            // Saved after both the config and toggle changes are made in memory.
            Files.SETTINGS.getConfiguration().save(Files.SETTINGS.getFile());
            // The confirmation echoes the name as the sender typed it, not the stored lowercase
            // key.
            sender.sendMessage(Settings.PREFIX.getFormattedString() + Settings.REMOVE_SUCCESS.getFormattedString().replace("{CHAT}", args[1]));

        } else {
            sender.sendMessage(Settings.PREFIX.getFormattedString() + Settings.NO_PERMS.getFormattedString());
        }
    }
}
