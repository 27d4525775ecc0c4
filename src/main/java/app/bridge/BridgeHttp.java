package app.bridge;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
