package com.zalrevik.smart.support;

import appserver.AppServer;

/** The stand-ins the app reaches over the network, started once per test JVM on loopback. */
public final class Servers {
    /** The port that surefire's http.proxyPort names. */
    public static final int APP_PORT = 18080;
    private static AppServer app;
    private static io.moquette.broker.Server broker;

    /** The MQTT broker that BuildConfig.MQ_URL names, on 127.0.0.1:1883 through the hosts setting. */
    public static final String BROKER = "tcp://127.0.0.1:1883";

    public static synchronized void broker() {
        if (broker == null) {
            java.util.Properties props = new java.util.Properties();
            props.setProperty("host", "127.0.0.1");
            props.setProperty("port", "1883");
            props.setProperty("allow_anonymous", "true");
            props.setProperty("persistence_enabled", "false");
            props.setProperty("telemetry_enabled", "false");
            broker = new io.moquette.broker.Server();
            try {
                broker.startServer(props);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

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
