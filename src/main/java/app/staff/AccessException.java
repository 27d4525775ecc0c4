/*
 * IOException subtype for access failures, carrying a message and a cause.
 */
package app.staff;

import java.io.IOException;

public final class AccessException extends IOException {
    public AccessException(String message, Throwable cause) {
        super(message, cause);
    }
}
