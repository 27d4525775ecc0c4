package app.bridge;

import java.security.cert.CertificateException;

/**
 * The bridge presented a certificate whose code is not the one this device expects. Thrown from
 * the pinned client's trust check, so it reaches callers as the cause of the handshake failure.
 */
public final class BridgeException extends CertificateException {
    /** The code of the certificate the bridge presented. */
    public final String detail;

    public BridgeException(String detail) {
        super("bridge certificate code " + detail);
        this.detail = detail;
    }
}
