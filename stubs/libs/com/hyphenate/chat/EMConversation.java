// Stand-in for the chat SDK's EMConversation (io.hyphenate:hyphenate-chat): the messages held in memory.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final List<EMMessage> messages = new ArrayList<>();

    public synchronized List<EMMessage> getAllMessages() {
        // Every message ever added comes back here, while the SDK returns only those loaded into
        // memory.
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) if (message.isUnread()) count++;
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) message.setUnread(false);
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }
}
