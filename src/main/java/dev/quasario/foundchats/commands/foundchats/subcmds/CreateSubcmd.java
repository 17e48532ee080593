/*
 * Handles "/foundchats create <name> <color>" for senders with foundchats.commands.create. The
 * chat is stored under chats.<lowercased name> with its color, its permission and its prefix, then
 * the settings file is saved. With fewer than three arguments the sender gets the help lines, and
 * a bad color or an existing entry gets an error instead.
 */
package dev.quasario.foundchats.commands.foundchats.subcmds;

import dev.quasario.foundchats.commands.SubCommand;
import dev.quasario.foundchats.config.Files;
import dev.quasario.foundchats.config.enums.Settings;
import dev.quasario.foundchats.obj.Chat;

import lombok.SneakyThrows;

import org.bukkit.command.CommandSender;

public class CreateSubcmd extends SubCommand {
    @Override
    @SneakyThrows
    public void onCommand(CommandSender sender, String[] args) {
        if (sender.hasPermission("foundchats.commands.create")) {
            if (args.length < 3) {
                for (final String s : Settings.HELP.getStringList()) {
                    sender.sendMessage(Settings.getFormattedString(s));
                }
                return;
            }
            // matches needs the whole string to fit: "&5" and "&&3" pass, while "&a", "&10" and
            // "5" fail.
            if (!(args[2].matches("&+[0-9]"))) {
                sender.sendMessage(Settings.PREFIX.getFormattedString() + Settings.CREATE_COLOR_ERROR.getFormattedString());
                return;
            }
            // The permission is "foundchats." plus the lowercased name, so "Staff" gives
            // foundchats.staff.
            Chat chat = new Chat(args[1], args[2], "foundchats." + args[1].toLowerCase(), args[1]);
            // Keys are lowercased, so "Staff" and "staff" count as the same chat and the second
            // create is refused.
            if (!(Files.SETTINGS.getConfiguration().get(".chats." + chat.getChatName().toLowerCase()) == null)) {
                sender.sendMessage(Settings.PREFIX.getFormattedString() + Settings.CREATE_ERROR.getFormattedString().replace("{CHAT}", chat.getChatName()));
                return;
            }
            Files.SETTINGS.getConfiguration().set(".chats." + chat.getChatName().toLowerCase() + ".color", chat.getChatColor());
            Files.SETTINGS.getConfiguration().set(".chats." + chat.getChatName().toLowerCase() + ".permission", chat.getChatPermission());
            Files.SETTINGS.getConfiguration().set(".chats." + chat.getChatName().toLowerCase() + ".prefix", chat.getChatPrefix());
            // Without this save the new section lives only in memory; @SneakyThrows lets an
            // IOException from save escape without being declared.
            Files.SETTINGS.getConfiguration().save(Files.SETTINGS.getFile());
            sender.sendMessage(Settings.PREFIX.getFormattedString() + Settings.CREATE_SUCCESS.getFormattedString().replace("{CHAT}", chat.getChatName()));
        } else {
            sender.sendMessage(Settings.PREFIX.getFormattedString() + Settings.NO_PERMS.getFormattedString());
        }
    }
}
