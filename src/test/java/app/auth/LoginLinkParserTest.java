/*
 * Checks that LoginLinkParser.parse takes the code from the last path segment of a link, or from
 * its code query parameter while ignoring other parameters, or from bare text with the spaces
 * around it trimmed.
 */
package app.auth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class LoginLinkParserTest {
    @Test public void takesTheCodeOutOfALoginLinkOrTheTextItself() {
        assertEquals("AB-12", LoginLinkParser.parse("https://c.branda.example/l/AB-12").code);
        assertEquals("XY-9", LoginLinkParser.parse("https://c.branda.example/login?code=XY-9&src=qr").code);
        assertEquals("AB-12", LoginLinkParser.parse("  AB-12 ").code);
    }
}
