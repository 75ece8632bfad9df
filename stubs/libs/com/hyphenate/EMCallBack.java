// Stand-in for the chat SDK's EMCallBack (io.hyphenate:hyphenate-chat), whose classes can't load on this host.
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    default void onProgress(int progress, String status) {
    }
}
