package com.zalrevik.smart.support;

import appserver.AppServer;

/** The stand-ins the app reaches over the network, started once per test JVM on loopback. */
public final class Servers {
    /** The port that surefire's http.proxyPort names. */
    public static final int APP_PORT = 18080;
    private static AppServer app;

    private Servers() {
    }

    public static synchronized AppServer app() {
        if (app == null) {
            try {
                app = AppServer.start(APP_PORT);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return app;
    }
}
