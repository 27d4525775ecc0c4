/*
 * Unchecked IllegalStateException for calls that need a signed-in session; the no-argument form
 * says no IdToken is available.
 */
package app.auth.cognito;

public final class NotSignedInException extends IllegalStateException {
    public static final int version = 0;

    public NotSignedInException() {
        super("Not signed in \u2014 no IdToken available");
    }

    public NotSignedInException(String message) {
        super(message);
    }

    public NotSignedInException(String message, Throwable cause) {
        super(message, cause);
    }
}
