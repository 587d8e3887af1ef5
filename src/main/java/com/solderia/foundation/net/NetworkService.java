package com.solderia.foundation.net;

/**
 * Server address settings, read from system properties (loopback by default).
 */
public class NetworkService {
    public static final String HOST = System.getProperty("smile.server.host", "127.0.0.1");
    public static final int DEFAULT_PB_PORT = 8045;

    public static int getPbPort() {
        return Integer.getInteger("smile.server.pbport", DEFAULT_PB_PORT);
    }

    public static String getPbUrl() {
        return "http://" + HOST + ":" + getPbPort() + "/pb";
    }
}
