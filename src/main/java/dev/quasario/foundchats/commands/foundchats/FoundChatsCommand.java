/*
 * Handles /foundchats by dispatching to sub-commands kept in the injected map, which the
 * constructor fills with create and remove. A sender without foundchats.commands gets the
 * no-permission message. With no arguments or an unknown first argument the sender gets the help
 * lines. Otherwise the lowercased first argument picks the handler, which receives the unchanged
 * argument array.
 */
package dev.quasario.foundchats.commands.foundchats;

import dev.quasario.foundchats.commands.SubCommand;
import dev.quasario.foundchats.commands.foundchats.subcmds.CreateSubcmd;
import dev.quasario.foundchats.commands.foundchats.subcmds.RemoveSubcmd;
import dev.quasario.foundchats.config.enums.Settings;

import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class FoundChatsCommand implements CommandExecutor {
    private final Map<String, SubCommand> commands;


    public FoundChatsCommand(Map<String, SubCommand> commands) {
        this.commands = commands;
        registerCommand("create", new CreateSubcmd());
        registerCommand("remove", new RemoveSubcmd());
    }

    private void registerCommand(String cmd, SubCommand subCommand) {
        // Map.put replaces any handler already stored under the same name.
        commands.put(cmd, subCommand);
    }


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (cmd.getName().equalsIgnoreCase("foundchats")) {
            if (!(sender.hasPermission("foundchats.commands"))) {
                sender.sendMessage(Settings.PREFIX.getFormattedString() + Settings.NO_PERMS.getFormattedString());
                return false;
            }
            // Returning false here makes Bukkit also send the command's usage text, while the
            // unknown-name branch below returns true and shows only the help lines.
            if (args.length == 0) {
                for (String s : Settings.HELP.getStringList()) {
                    sender.sendMessage(Settings.getFormattedString(s));
                }
                return false;

            }
            // Lowercasing lets "CREATE" and "Create" reach the handler stored under "create".
            if (!(commands.containsKey(args[0].toLowerCase()))) {
                for (String s : Settings.HELP.getStringList()) {
                    sender.sendMessage(Settings.getFormattedString(s));
                }
                return true;
            }
            commands.get(args[0].toLowerCase()).onCommand(sender, args);
            return true;
        }
        return false;
    }
}
