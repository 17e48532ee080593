/*
 * Mutable holder for one chat channel's name, color, permission and prefix. ChatUtils.getChat
 * fills it from the settings file and sendChatMessage reads it to pick recipients and fill the
 * message template.
 */
package dev.quasario.foundchats.obj;

public class Chat {

    private String chatName;
    private String chatColor;
    private String chatPermission;
    private String chatPrefix;

    public String getChatName() {
        return chatName;
    }

    public String getChatColor() {
        return chatColor;
    }

    public String getChatPermission() {
        return chatPermission;
    }

    public String getChatPrefix() {
        return chatPrefix;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public void setChatColor(String chatColor) {
        this.chatColor = chatColor;
    }

    public void setChatPermission(String chatPermission) {
        this.chatPermission = chatPermission;
    }

    public void setChatPrefix(String chatPrefix) {
        this.chatPrefix = chatPrefix;
    }

    /**
     * Stores the four values exactly as given, with no checks, so any of them can be null if the
     * caller passes null.
     */
    public Chat(String chatName, String chatColor, String chatPermission, String chatPrefix) {
        this.chatName = chatName;
        this.chatColor = chatColor;
        this.chatPermission = chatPermission;
        this.chatPrefix = chatPrefix;
    }
}
