/*
 * Each test builds a fresh server in a new temporary folder, so the plug-in copies settings.yml
 * again and no chat saved in one test reaches the next. Every action goes through type, which
 * clears all inboxes first, so each assertion sees only what that one line caused. saved() rereads
 * settings.yml from disk, so checks on chats test what the plug-in wrote, not what it holds in
 * memory. The expected texts carry '§' because the plug-in turns '&' codes into colour codes
 * before sending.
 */
package dev.quasario.foundchats;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plug-in in the stand-in server, loaded from plugin.yml as a jar is. Ann is an op, Bob
 * holds foundchats.staff and Cid holds nothing.
 */
class FoundChatsTest {
    private static final String PREFIX = "§b[FoundChats] ";
    private static final String NO_PERMS = PREFIX + "§cYou do not have permission to do that.";
    private static final List<String> HELP = List.of(
            "§b/foundchats create <name> <color> §7- creates a chat; the color is '&' followed by a digit",
            "§b/foundchats remove <name> §7- removes a chat");

    @TempDir
    File folder;
    private Server server;

    @BeforeEach
    void start() throws Exception {
        server = new Server(folder);
        server.load(getClass().getClassLoader());
        server.getPlayer("Ann").setOp(true);
        server.getPlayer("Bob").addPermission("foundchats.staff");
        // Called only so Cid joins; otherwise Cid would be missing from the online players, and
        // the broadcast checks could not show that Cid got nothing.
        server.getPlayer("Cid");
    }

    /**
     * The messages the player receives for the line it types.
     */
    private List<String> type(String player, String line) throws Exception {
        // Every inbox is cleared, not just the typist's, so assertOnlyReceivedBy after a type call
        // sees only that line's messages.
        server.getOnlinePlayers().forEach(p -> p.getMessages().clear());
        server.chat(server.getPlayer(player), line);
        // Copied because the player's list is live and the next type call clears it.
        return List.copyOf(server.getPlayer(player).getMessages());
    }

    private void assertOnlyReceivedBy(String message, String... players) {
        for (Player p : server.getOnlinePlayers()) {
            // Each named player must hold exactly the one message and every other player none; for
            // example, with "Ann" and "Bob" named, Cid's list must be empty. The player's name
            // labels a failure.
            assertEquals(Arrays.asList(players).contains(p.getName()) ? List.of(message) : List.of(), p.getMessages(), p.getName());
        }
    }

    private YamlConfiguration saved() {
        // Read fresh from the data folder the server gives the plug-in, plugins/ plus the name in
        // plugin.yml.
        return YamlConfiguration.loadConfiguration(new File(folder, "plugins/FoundChats/settings.yml"));
    }

    @Test
    void startCopiesTheSettingsOnceAndKeepsAChangedFile() throws Exception {
        final File settings = new File(folder, "plugins/FoundChats/settings.yml");
        // The first start must leave a byte-for-byte copy of the bundled file.
        assertEquals(new String(getClass().getResourceAsStream("/settings.yml").readAllBytes(), StandardCharsets.UTF_8), Files.readString(settings.toPath()));
        Files.writeString(settings.toPath(), Files.readString(settings.toPath()).replace("[FoundChats]", "[Chats]"));
        // Restarting on the same folder finds settings.yml already there, so the edited prefix
        // must survive and show up in the next reply.
        server.stop();
        start();
        assertEquals(List.of("§b[Chats] §aThe chat Staff was created."), type("Ann", "/foundchats create Staff &5"));
    }

    @Test
    void foundchatsWithoutAKnownSubcommandShowsTheHelp() throws Exception {
        assertEquals(HELP, type("Ann", "/foundchats"));
        // An unknown subcommand gives the help too, not an error.
        assertEquals(HELP, type("Ann", "/foundchats list"));
    }

    @Test
    void createSavesTheChat() throws Exception {
        assertEquals(List.of(PREFIX + "§aThe chat Staff was created."), type("Ann", "/foundchats create Staff &5"));
        // The key and permission use the name in lowercase while the prefix keeps the typed case:
        // "Staff" gives chats.staff, foundchats.staff and prefix Staff.
        assertEquals(Map.of("color", "&5", "permission", "foundchats.staff", "prefix", "Staff"), saved().get("chats.staff"));
    }

    @Test
    void removeDropsTheChat() throws Exception {
        type("Ann", "/foundchats create Staff &5");
        assertEquals(List.of(PREFIX + "§aThe chat staff was removed."), type("Ann", "/foundchats remove staff"));
        assertNull(saved().get("chats.staff"));
        // The server's own unknown-command reply shows that nothing handled /staff once the chat
        // was gone.
        assertEquals(List.of("Unknown command. Type \"/help\" for help."), type("Bob", "/staff"));
    }

    @Test
    void aChatAloneTogglesItInAnyCase() throws Exception {
        type("Ann", "/foundchats create Staff &5");
        assertEquals(List.of(PREFIX + "§aYou now chat in Staff."), type("Bob", "/Staff"));
        // The second toggle, typed in lowercase, reaches the same chat and turns it off.
        assertEquals(List.of(PREFIX + "§aYou left the chat Staff."), type("Bob", "/staff"));
    }

    @Test
    void aChatWithWordsSendsOneMessageToItsHolders() throws Exception {
        type("Ann", "/foundchats create Staff &5");
        type("Bob", "/staff hi all");
        // The trailing space is part of the expected text when words follow the chat name; Ann
        // gets it as an op, Cid gets nothing.
        assertOnlyReceivedBy("§5[Staff] §fBob: §7hi all ", "Ann", "Bob");
        type("Bob", "hello");
        // Sending words does not toggle Bob, so his plain chat still goes to everyone.
        assertOnlyReceivedBy("<Bob> hello", "Ann", "Bob", "Cid");
    }

    @Test
    void aToggledPlayersChatGoesToTheChatOnly() throws Exception {
        type("Ann", "/foundchats create Staff &5");
        type("Bob", "/staff");
        type("Bob", "hello");
        assertOnlyReceivedBy("§5[Staff] §fBob: §7hello", "Ann", "Bob");
        type("Cid", "hey");
        // A player who has not toggled still reaches everyone, including the toggled Bob.
        assertOnlyReceivedBy("<Cid> hey", "Ann", "Bob", "Cid");
    }

    @Test
    void playersWithoutThePermissionAreRefused() throws Exception {
        type("Ann", "/foundchats create Staff &5");
        assertEquals(List.of(NO_PERMS), type("Cid", "/foundchats"));
        // With foundchats.commands Cid still cannot create or remove chats, nor use a chat without
        // its own permission.
        server.getPlayer("Cid").addPermission("foundchats.commands");
        assertEquals(List.of(NO_PERMS), type("Cid", "/foundchats create Admins &4"));
        assertEquals(List.of(NO_PERMS), type("Cid", "/foundchats remove staff"));
        assertEquals(List.of(NO_PERMS), type("Cid", "/staff"));
        assertEquals(List.of(NO_PERMS), type("Cid", "/staff hi"));
        // None of the refused commands changed the saved chats.
        assertEquals(Map.of("staff", Map.of("color", "&5", "permission", "foundchats.staff", "prefix", "Staff")), saved().get("chats"));
    }

    @Test
    void createRefusesAMissingOrLetterColourAndAnExistingName() throws Exception {
        // A missing colour gives the help rather than the colour error.
        assertEquals(HELP, type("Ann", "/foundchats create Staff"));
        // A letter code such as &a is refused even though '&a' is a colour code.
        assertEquals(List.of(PREFIX + "§cThe color must be '&' followed by a digit."), type("Ann", "/foundchats create Staff &a"));
        type("Ann", "/foundchats create Staff &5");
        // An existing name is matched whatever its case, and the chat keeps its first colour.
        assertEquals(List.of(PREFIX + "§cThe chat staff already exists."), type("Ann", "/foundchats create staff &4"));
        assertEquals("&5", saved().getString("chats.staff.color"));
    }

    @Test
    void removeRefusesAMissingOrUnknownName() throws Exception {
        assertEquals(HELP, type("Ann", "/foundchats remove"));
        // The error repeats the name as typed.
        assertEquals(List.of(PREFIX + "§cThere is no chat Staff."), type("Ann", "/foundchats remove Staff"));
    }
}
