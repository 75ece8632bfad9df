// Stand-in for the chat SDK's EMConnectionListener (io.hyphenate:hyphenate-chat).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
