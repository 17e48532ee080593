/*
 * Base for /foundchats sub-commands; each gets the full argument array, with its own name at index
 * 0.
 */
package dev.quasario.foundchats.commands;

import dev.quasario.foundchats.FoundChats;

import org.bukkit.command.CommandSender;

public abstract class SubCommand {
    protected final FoundChats plugin = FoundChats.getInstance();

    public abstract void onCommand(CommandSender sender, String[] args);
}
