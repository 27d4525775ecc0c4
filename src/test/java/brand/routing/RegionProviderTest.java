/*
 * Checks that RegionProvider.region gives RU for a Russian time zone and null for a time zone
 * outside Russia.
 */
package brand.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.TimeZone;
import org.junit.Test;

public class RegionProviderTest {
    @Test public void aRussianTimeZoneGivesTheRuRegion() {
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Novosibirsk"));
            assertEquals("RU", RegionProvider.region.invoke());
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tbilisi"));
            assertNull(RegionProvider.region.invoke());
        } finally {
            // Restores the JVM-wide default time zone, even when an assertion fails.
            TimeZone.setDefault(saved);
        }
    }
}
