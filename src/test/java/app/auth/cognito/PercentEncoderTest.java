/*
 * Checks percentEncode: letters, digits and - . _ ~ stay as they are, a space becomes %20, a slash
 * becomes %2F, and é becomes its two UTF-8 bytes, C3 A9.
 */
package app.auth.cognito;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PercentEncoderTest {
    @Test public void keepsUnreservedAndEscapesUtf8Bytes() {
        assertEquals("a-b.c_d~1%20%2F%C3%A9", PercentEncoder.INSTANCE.percentEncode("a-b.c_d~1 /é"));
    }
}
