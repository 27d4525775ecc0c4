package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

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

import app.bridge.BridgeHttp;
import app.bridge.PairBridgeError;
import app.bridge.PairForbidden;
import app.bridge.PairSuccess;
import app.network.NetworkModule;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;

public class PairDeviceTest {
    @Test public void postsThePinToThePinnedBridgeAndKeepsItsToken() throws Exception {
        File store = File.createTempFile("bridge", ".p12");
        store.delete();
        new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "bridge", "-keyalg", "EC",
                "-dname", "CN=bridge", "-validity", "1", "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "secret")
                .inheritIO().start().waitFor();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(new FileInputStream(store), "secret".toCharArray());
        String code = BridgeHttp.fingerprintOf((X509Certificate) keys.getCertificate("bridge"));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "secret".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/pair", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] reply = ("{\"token\":\"tok-1\",\"deviceId\":\"d1\",\"fingerprint\":\"" + code.toLowerCase() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body.equals("{\"pin\":\"1234\"}") ? 200 : 403, body.equals("{\"pin\":\"1234\"}") ? reply.length : -1);
            exchange.getResponseBody().write(body.equals("{\"pin\":\"1234\"}") ? reply : new byte[0]);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        try {
            Object paired = pair(code.toLowerCase(), " 1234 ", port);
            assertEquals(new BridgeConfig(port, "127.0.0.1", "tok-1", code), ((PairSuccess) paired).config);
            assertSame(PairForbidden.INSTANCE, pair(code, "9999", port));
            assertEquals(code, ((PairBridgeError) pair("00AA", "1234", port)).detail);
        } finally {
            server.stop(0);
            store.delete();
        }
    }

    private static Object pair(String fingerprint, String pin, int port) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new PairDevice(fingerprint, pin, "127.0.0.1", port, NetworkModule.INSTANCE, null));
    }
}
