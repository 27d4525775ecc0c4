/*
 * Checks EventBuilder. trimToLimit removes the oldest breadcrumbs from an event until byteSize is
 * at most 49152. createBugReport names the report by the first line of its text that is not blank,
 * trimmed.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class EventBuilderTest {
    @Test public void anOversizedEventKeepsItsNewestBreadcrumbsUntilItFits() throws Exception {
        JSONArray crumbs = new JSONArray();
        // 40 crumbs of about 2000 characters each make roughly 80 KB, well over the limit.
        for (int i = 0; i < 40; i++) {
            crumbs.put(new JSONObject().put("type", "nav").put("msg", i + ":" + "x".repeat(2000)));
        }
        JSONObject event = new JSONObject().put("kind", "exception").put("breadcrumbs", crumbs);
        JSONObject fitted = EventBuilder.trimToLimit(event);
        assertTrue(EventBuilder.byteSize(fitted) <= 49152);
        JSONArray kept = fitted.getJSONArray("breadcrumbs");
        assertTrue(kept.length() < 40);
        // The last kept crumb is still number 39, so trimming takes crumbs from the front.
        assertTrue(kept.getJSONObject(kept.length() - 1).getString("msg").startsWith("39:"));
    }

    @Test public void aBugReportIsNamedByItsFirstNonBlankLine() {
        // Blank lines are skipped, and the text's first real line, trimmed, becomes the message.
        ErrorEvent report = EventBuilder.createBugReport("\n   \n  Screen froze  \nthen more");
        assertEquals("bugreport", report.kind);
        assertEquals("Screen froze", report.message);
        assertTrue(report.handled);
        // The report starts with no tags.
        assertEquals(0, report.tags.size());
    }
}
