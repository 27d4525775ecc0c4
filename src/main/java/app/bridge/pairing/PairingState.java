/*
 * Three ordered states: Loading, SignedOut and SignedIn.
 */
package app.bridge.pairing;

public enum PairingState {
    Loading,
    SignedOut,
    SignedIn,
}
