/*
 * Versions with no context parameter: the width uses AppContextHolder's context, and dp2px defers
 * to DensityUtils.
 */
package com.normeno.lib.utils;

/**
 * Screen size of the application's display.
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return DensityUtils.getScreenWidth(AppContextHolder.getContext());
    }

    public static int dp2px(float dp) {
        return DensityUtils.dp2px(dp);
    }
}
