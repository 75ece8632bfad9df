/*
 * Keeps the base URL that ApiEndpoints and ApiConstants prepend to their paths, chosen per
 * environment and saved through AppPreferences by setEnvir.
 */
package com.normeno.app.ykq.api;

import com.normeno.app.ykq.utils.AppPreferences;

/**
 * Server address of the chosen environment. The JVM property "ykq.server", when set, replaces the
 * host of every environment.
 */
public class ApiUrl {

    public enum Envir {
        BETA("http://test.shop.example/"),
        STAGE("http://stage.shop.example/"),
        PROD("http://shop.example/");

        private final String host;

        Envir(String host) {
            this.host = host;
        }
    }

    public static String BASE_URL = hostOf(Envir.PROD);

    public static void setEnvir(Envir envir) {
        // BASE_URL must change before the two init calls, because they read it to rebuild their
        // URLs.
        AppPreferences.getInstance().saveEnvir(envir);
        BASE_URL = hostOf(envir);
        ApiEndpoints.init();
        ApiConstants.init();
    }

    private static String hostOf(Envir envir) {
        // The override is used as the whole base, so it needs the scheme and a trailing slash,
        // since endpoint paths are appended to it directly.
        String server = System.getProperty("ykq.server");
        return server == null || server.isEmpty() ? envir.host : server;
    }
}
