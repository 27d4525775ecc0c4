/*
 * Checks that PiiScrubber replaces an email address, a card number and a phone number in free text
 * with placeholders, and that sanitizeMap masks tags.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class PiiScrubberTest {
    @Test public void scrubsContactDataCardsAndSensitiveTags() {
        assertEquals("mail [email], card [card], call [phone]",
                PiiScrubber.sanitize("mail ann@shop.example, card 4111 1111 1111 1111, call +7 916 123-45-67"));

        Map<String, Object> tags = new LinkedHashMap<>();
        tags.put("userPassword", "hunter2");
        tags.put("url", "https://bob:pw@api.example/orders/12345?x=1#top");
        tags.put("count", 3);
        // The password tag is redacted by its key. The URL loses its user info, query and
        // fragment, and its numeric path segment becomes :id. A non-string value comes back
        // unchanged.
        Map out = PiiScrubber.INSTANCE.sanitizeMap(1, tags);
        assertEquals("[redacted]", out.get("userPassword"));
        assertEquals("https://api.example/orders/:id", out.get("url"));
        assertEquals(3, out.get("count"));
    }
}
