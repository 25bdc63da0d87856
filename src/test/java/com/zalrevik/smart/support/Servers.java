package com.zalrevik.smart.support;

import appserver.AppServer;

/** The stand-ins the app reaches over the network, started once per test JVM on loopback (the app server afresh where a test class of another Robolectric sandbox held its port). */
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
            // Lets every client read every topic, and drops the link of the app that subscribes to a topic a test names.
            io.moquette.broker.security.IAuthorizatorPolicy policy = new io.moquette.broker.security.IAuthorizatorPolicy() {
                @Override
                public boolean canWrite(io.moquette.broker.subscriptions.Topic topic, String user, String client) {
                    return true;
                }

                @Override
                public boolean canRead(io.moquette.broker.subscriptions.Topic topic, String user, String client) {
                    if (client.startsWith("app-") && topic.toString().equals(dropAt)) {
                        dropAt = null;
                        broker.disconnectClient(client);
                    }
                    return true;
                }
            };
            try {
                broker.startServer(new io.moquette.broker.config.MemoryConfig(props), null, null, null, policy);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static volatile String dropAt;

    /** The broker drops the app's link as the app next subscribes to this topic, as a network may right after a connect. */
    public static void dropAppLinkAtSubscription(String topic) {
        dropAt = topic;
    }

    private Servers() {
    }

    /** Where the server that holds the port is kept, seen from every Robolectric sandbox (class loader) of the JVM. */
    private static final String RUNNING = "appserver.running";

    public static synchronized AppServer app() {
        Object running = System.getProperties().get(RUNNING);
        if (app == null || running != app) {
            try {
                // A test class in another sandbox (another graphics mode) holds the port: its
                // server stops and this sandbox's starts afresh, as after a new start.
                if (running != null) running.getClass().getMethod("stop").invoke(running);
                app = AppServer.start(APP_PORT);
            } catch (java.io.IOException | ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            System.getProperties().put(RUNNING, app);
        }
        return app;
    }
}
