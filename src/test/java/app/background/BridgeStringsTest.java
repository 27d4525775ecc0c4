/*
 * Checks that BridgeStrings.forLanguageTag picks the device texts by the tag's language part,
 * whether it is joined with a hyphen or an underscore, and falls back to the default set for
 * English.
 */
package app.background;

import static org.junit.Assert.assertSame;

import org.junit.Test;

public class BridgeStringsTest {
    @Test public void picksTheDeviceTextsByTheLanguageOfTheTag() {
        assertSame(BridgeStrings.russianDeviceFeature, BridgeStrings.forLanguageTag("ru-RU"));
        assertSame(BridgeStrings.georgianDeviceFeature, BridgeStrings.forLanguageTag("ge"));
        assertSame(BackgroundStrings.byLocale.get("pt"), BridgeStrings.forLanguageTag("pt_BR"));
        // The code iw must find the entry stored under he.
        assertSame(BackgroundStrings.byLocale.get("he"), BridgeStrings.forLanguageTag("iw"));
        assertSame(BridgeStrings.defaultDeviceFeature, BridgeStrings.forLanguageTag("en-US"));
    }
}
