// Stand-in for the chat SDK's EMClient (io.hyphenate:hyphenate-chat): no chat cloud can be reached here,
// so login succeeds locally and records the user; conversations live in memory (EMChatManager).
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            callback.onError(101, "user name or password is empty");
            return;
        }
        if (!userName.equals(currentUser)) chatManager.clear();
        currentUser = userName;
        // onSuccess runs on the calling thread before login returns; the SDK logs in
        // asynchronously and calls back from its own thread.
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) listener.onConnected();
    }

    public int logout(boolean unbindToken) {
        currentUser = null;
        chatManager.clear();
        return 0;
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (!connectionListeners.contains(listener)) connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }
}
