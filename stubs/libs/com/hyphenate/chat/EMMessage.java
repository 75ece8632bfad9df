// Stand-in for the chat SDK's EMMessage (io.hyphenate:hyphenate-chat): a text message with string attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private final Map<String, String> attributes = new HashMap<>();
    private final String text;
    private String from;
    private final String to;
    private boolean unread;

    private EMMessage(String text, String from, String to) {
        this.text = text;
        this.from = from;
        this.to = to;
    }

    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(content, EMClient.getInstance().getCurrentUser(), to);
    }

    /**
     * The SDK's EMMessage has no such getter; there the text is read from the EMTextMessageBody
     * returned by getBody().
     */
    public String getText() {
        return text;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    public String getStringAttribute(String name, String defaultValue) {
        String value = attributes.get(name);
        return value == null ? defaultValue : value;
    }
}
