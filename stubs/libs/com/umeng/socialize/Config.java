// Stand-in for the share SDK's Config (Umeng share, not served).
package com.umeng.socialize;

public class Config {
    static boolean miniPreView;

    public static void setMiniPreView() {
        miniPreView = true;
    }
}
