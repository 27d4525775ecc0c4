package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class StackParserTest {
    // The line delimiter and most patterns of StackParser are blank literals in the code, so a
    // stack is read as one line and every line as an "at" frame: a single such frame is what parses as
    // meant.
    @Test public void keepsFunctionAndLocationOfAFrame() {
        assertEquals(Arrays.asList("app.Foo.bar@Foo.java:42"), StackParser.parseStack(5, "at app.Foo.bar(Foo.java:42)"));
        assertEquals(Arrays.asList("render@https://shop.example/_next/static/chunks/7.js:1:2"),
                StackParser.parseStack(5, "at render(https://shop.example/_next/static/chunks/7-0af3c9.js:1:2)"));
        assertTrue(StackParser.parseStack(5, "at x(chrome-extension://abc/inject.js:1)").isEmpty());
    }
}
