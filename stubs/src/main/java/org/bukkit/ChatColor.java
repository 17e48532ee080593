// Stand-in for the Bukkit server API: the game's colour codes.
package org.bukkit;

import java.util.regex.Pattern;

public final class ChatColor {

    /**
     * Turns altColorChar into the game's colour sign '\u00a7' wherever a colour or format code follows it.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        return textToTranslate.replaceAll(Pattern.quote(String.valueOf(altColorChar)) + "(?=[0-9A-Fa-fK-Ok-oRrXx])", "\u00a7");
    }
}
