// Stand-in for the chat SDK's EMChatManager (io.hyphenate:hyphenate-chat): conversations kept in memory.
package com.hyphenate.chat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EMChatManager {
    private final Map<String, EMConversation> conversations = new ConcurrentHashMap<>();

    /** Conversations are held in memory only, so there is nothing to load. */
    public void loadAllConversations() {
    }

    public EMConversation getConversation(String id) {
        return id == null ? null : conversations.get(id);
    }

    /** Adds the message to the conversation with the other party, creating it when needed. */
    public void saveMessage(EMMessage message) {
        String id = message.getFrom() != null && message.getFrom().equals(EMClient.getInstance().getCurrentUser())
                ? message.getTo() : message.getFrom();
        EMConversation conversation = conversations.get(id);
        if (conversation == null) conversations.put(id, conversation = new EMConversation());
        conversation.add(message);
    }

    void clear() {
        conversations.clear();
    }
}
