/*
 * Checks that CodeNormalizer takes the code out of a scanned login link and trims spaces and a
 * newline from plain text.
 */
package app.autofocus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodeNormalizerTest {
    @Test
    public void scannedLoginLinkGivesItsCodeAndPlainTextIsTrimmed() {
        assertEquals("AB-12", new CodeNormalizer(false).invoke("https://c.branda.example/l/AB-12"));
        assertEquals("AB-12", new CodeNormalizer(true).invoke("  AB-12\n"));
    }
}
