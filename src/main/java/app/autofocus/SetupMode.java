/*
 * Lists two setup modes, QR_ONLY and RETAIL, with no data or behavior attached.
 */
package app.autofocus;

public enum SetupMode {
    QR_ONLY,
    RETAIL
}
