/*
 * Serves a pairing endpoint and an event stream over HTTPS on a free loopback port, using a
 * one-day EC key pair that the JDK's keytool makes for each instance. The constructor builds the
 * keystore, derives `code` from its certificate, starts the server and only then reads `port`, and
 * close stops the server at once. /pair hands out the token tok-1, and /stream requires that token
 * as a Bearer header, so a client must pair before it can stream.
 */
package app.bridge;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/** A bridge for tests: HTTPS on 127.0.0.1 with a fresh self-signed certificate; POST /pair takes PIN 1234, GET /stream sends one event of lines to the paired token. */
public final class TestBridge implements AutoCloseable {
    public final String code;
    public final int port;
    private final HttpsServer server;

    public TestBridge() throws Exception {
        File store = File.createTempFile("bridge", ".p12");
        // createTempFile leaves an empty file, which keytool rejects as an existing but empty
        // keystore, so the file is removed and keytool creates it.
        store.delete();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "bridge", "-keyalg", "EC",
                "-dname", "CN=bridge", "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
                .inheritIO().start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(store)) {
            keys.load(in, "secret".toCharArray());
        }
        // The keys are already loaded in memory, so the file is no longer needed.
        store.delete();
        code = BridgeHttp.fingerprintOf((X509Certificate) keys.getCertificate("bridge"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, which is read back into port once the server
        // has started.
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/pair", exchange -> {
            // Only this exact body is accepted: the same PIN with other spacing or field order
            // gets 403.
            boolean right = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).equals("{\"pin\":\"1234\"}");
            byte[] reply = ("{\"token\":\"tok-1\",\"deviceId\":\"d1\",\"fingerprint\":\"" + code.toLowerCase() + "\"}").getBytes(StandardCharsets.UTF_8);
            // A length of -1 means no body, so the 403 carries nothing, and the empty write that
            // follows adds no bytes.
            exchange.sendResponseHeaders(right ? 200 : 403, right ? reply.length : -1);
            exchange.getResponseBody().write(right ? reply : new byte[0]);
            exchange.close();
        });
        server.createContext("/stream", exchange -> {
            boolean paired = ("Bearer tok-1").equals(exchange.getRequestHeaders().getFirst("Authorization"));
            // Length 0 makes the response chunked with no fixed size. The single event ends with
            // the blank line that the event-stream format uses as a separator, and then the
            // exchange closes.
            exchange.sendResponseHeaders(paired ? 200 : 401, paired ? 0 : -1);
            if (paired) {
                exchange.getResponseBody().write("data: {\"type\":\"lines\",\"data\":{\"lines\":[\"Latte 3.50\",\"Total 3.50\"]}}\n\n".getBytes(StandardCharsets.UTF_8));
            }
            exchange.close();
        });
        server.start();
        port = server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
