package app.bridge;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import bridge.TrustStatus;

/**
 * HTTP to the till's bridge. A paired bridge is reached over HTTPS with its own certificate, which
 * is trusted only when its code (the SHA-256 of the certificate, upper-case hex) is the one the
 * user compared with the computer screen. A bridge paired before codes existed has no code and is
 * reached over plain HTTP.
 */
public final class BridgeHttp {

    private BridgeHttp() {
    }

    public static String baseUrl(int port, String host, String fingerprint) {
        String scheme = fingerprint == null || fingerprint.isEmpty() ? "http" : "https";
        return scheme + "://" + host + ":" + port;
    }

    /** The code of a certificate: SHA-256 of its encoded form, upper-case hex. */
    public static String fingerprintOf(X509Certificate certificate) throws CertificateException {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(certificate.getEncoded());
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02X", b & 0xFF));
            }
            return sb.toString();
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
    }

    /**
     * A client of the same pool and timeouts that trusts only a certificate with the given code.
     * The bridge is addressed by its LAN address, which its certificate does not name, so the code
     * replaces the host name check. A certificate with another code fails the handshake with a
     * BridgeException carrying that code.
     */
    public static OkHttpClient pinnedClient(OkHttpClient client, String fingerprint) {
        if (fingerprint == null || fingerprint.isEmpty()) {
            return client;
        }
        X509TrustManager trustManager = new PinnedTrustManager(fingerprint.toUpperCase(Locale.ROOT));
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{trustManager}, null);
            return client.newBuilder()
                    .sslSocketFactory(context.getSocketFactory(), trustManager)
                    .hostnameVerifier((hostname, session) -> true)
                    .build();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The bridge accepted the PIN but reports a code other than the compared one: the pairing is
     * cancelled by removing this device's record again (DELETE /pair with the new token). When
     * that fails the record may stay on the bridge.
     */
    public static Object pairWithFingerprint(OkHttpClient client, String baseUrl, String actualFingerprint, String token) {
        if (token == null || token.isEmpty()) {
            return new PairCancelled(actualFingerprint, false);
        }
        Request request = new Request.Builder()
                .url(baseUrl + "/pair")
                .header("Authorization", "Bearer " + token)
                .delete()
                .build();
        boolean removed;
        try (Response response = client.newCall(request).execute()) {
            removed = response.isSuccessful();
        } catch (IOException e) {
            removed = false;
        }
        return new PairCancelled(actualFingerprint, !removed);
    }

    /**
     * Reads the code of the certificate the bridge presents, before anything is sent to it. The
     * answer is the code, or the TrustStatus telling why there is none: nothing answers
     * (UNREACHABLE), the bridge answers plain HTTP (NO_TLS), or the handshake fails (TLS_FAILED).
     */
    public static Object probe(String host, int port) {
        X509Certificate[] presented = new X509Certificate[1];
        X509TrustManager recorder = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                throw new CertificateException("no client certificates");
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
                presented[0] = chain != null && chain.length > 0 ? chain[0] : null;
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        Socket plain = new Socket();
        try {
            plain.connect(new InetSocketAddress(host, port), PROBE_TIMEOUT_MS);
            plain.setSoTimeout(PROBE_TIMEOUT_MS);
        } catch (IOException e) {
            closeQuietly(plain);
            return TrustStatus.UNREACHABLE;
        }
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{recorder}, null);
            try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(plain, host, port, true)) {
                socket.startHandshake();
            }
            return presented[0] != null ? fingerprintOf(presented[0]) : TrustStatus.TLS_FAILED;
        } catch (SSLException e) {
            return answersPlainHttp(host, port) ? TrustStatus.NO_TLS : TrustStatus.TLS_FAILED;
        } catch (IOException | GeneralSecurityException e) {
            return TrustStatus.TLS_FAILED;
        } finally {
            closeQuietly(plain);
        }
    }

    private static final int PROBE_TIMEOUT_MS = 5000;

    private static boolean answersPlainHttp(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), PROBE_TIMEOUT_MS);
            socket.setSoTimeout(PROBE_TIMEOUT_MS);
            OutputStream out = socket.getOutputStream();
            out.write(("HEAD / HTTP/1.0\r\nHost: " + host + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            InputStream in = socket.getInputStream();
            byte[] head = in.readNBytes(5);
            return new String(head, StandardCharsets.US_ASCII).equals("HTTP/");
        } catch (IOException e) {
            return false;
        }
    }

    private static void closeQuietly(Socket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private static final class PinnedTrustManager implements X509TrustManager {
        private final String fingerprint;

        PinnedTrustManager(String fingerprint) {
            this.fingerprint = fingerprint;
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            throw new CertificateException("no client certificates");
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            if (chain == null || chain.length == 0) {
                throw new CertificateException("no server certificate");
            }
            String actual = fingerprintOf(chain[0]);
            if (!actual.equals(this.fingerprint)) {
                throw new BridgeException(actual);
            }
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
}
