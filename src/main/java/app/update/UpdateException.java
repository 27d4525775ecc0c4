/*
 * Abstract IOException subtype with no members of its own.
 */
package app.update;

import java.io.IOException;

public abstract class UpdateException extends IOException {
}
