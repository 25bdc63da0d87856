package com.zalrevik.smart.support;

import appserver.AppServer;

/** The stand-ins the app reaches over the network, started once per test JVM on loopback (the app server afresh where a test class of another Robolectric sandbox held its port). */
public final class Servers {
    /** The app server's port, which the https proxy below hands the app's requests to. */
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
        if (System.getProperties().get(TLS) == null) {
            tls();
        }
        return app;
    }

    /** The port that surefire's https.proxyPort names. */
    public static final int TLS_PORT = 18443;
    /** Where the JVM's proxy for the app's https requests is kept, as it serves every sandbox. */
    private static final String TLS = "appserver.tls";

    /**
     * The proxy for the app's https://api.example requests (no other host is reached): it opens the
     * tunnel that a request asks for, ends its TLS as api.example with the key of the trust store
     * that surefire names (src/test/resources/api.example.p12), and hands what comes through to the
     * app server.
     */
    private static void tls() {
        try {
            char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
            java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
            try (java.io.InputStream in = new java.io.FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
                store.load(in, password);
            }
            javax.net.ssl.KeyManagerFactory keys = javax.net.ssl.KeyManagerFactory.getInstance("SunX509");
            keys.init(store, password);
            javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            java.net.ServerSocket proxy = new java.net.ServerSocket(TLS_PORT, 50, java.net.InetAddress.getLoopbackAddress());
            System.getProperties().put(TLS, proxy);
            daemon(() -> {
                while (true) {
                    java.net.Socket client = proxy.accept();
                    daemon(() -> tunnel(client, context.getSocketFactory()));
                }
            });
        } catch (java.io.IOException | java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void tunnel(java.net.Socket client, javax.net.ssl.SSLSocketFactory tls) throws java.io.IOException {
        try (client; java.net.Socket server = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), APP_PORT)) {
            // The CONNECT request ends with an empty line; the TLS of the tunnel follows the answer.
            StringBuilder head = new StringBuilder();
            for (int read; head.indexOf("\r\n\r\n") < 0 && (read = client.getInputStream().read()) != -1; ) {
                head.append((char) read);
            }
            if (!head.toString().startsWith("CONNECT api.example:443 ")) {
                client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\n\r\n".getBytes());
                return;
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes());
            javax.net.ssl.SSLSocket secure = (javax.net.ssl.SSLSocket) tls.createSocket(client, null, client.getPort(), false);
            secure.setUseClientMode(false);
            daemon(() -> {
                secure.getInputStream().transferTo(server.getOutputStream());
                server.shutdownOutput();
            });
            server.getInputStream().transferTo(secure.getOutputStream());
        }
    }

    private interface Work {
        void run() throws java.io.IOException;
    }

    private static void daemon(Work work) {
        Thread thread = new Thread(() -> {
            try {
                work.run();
            } catch (java.io.IOException e) {
                // The tunnel's other end closed.
            }
        });
        thread.setDaemon(true);
        thread.start();
    }
}
