/*
 * IOException carrying the message the caller supplies.
 */
package app.update;

import java.io.IOException;

public final class DownloadException extends IOException {
    public DownloadException(String message) {
        super(message);
    }
}
