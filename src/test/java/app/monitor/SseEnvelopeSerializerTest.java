/*
 * Decodes SSE envelopes with kotlinx.serialization's default Json. A lines frame carries its list
 * under data.lines. A frame without data, such as a ping, still decodes with data left null.
 */
package app.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import kotlinx.serialization.json.Json;

import org.junit.Test;

public class SseEnvelopeSerializerTest {
    @Test public void decodesTheLinesOfAStreamFrameAndLeavesAbsentFieldsNull() {
        SseEnvelope frame = (SseEnvelope) Json.Default.decodeFromString(SseEnvelope.Companion.serializer(),
                "{\"type\":\"lines\",\"data\":{\"lines\":[\"Latte 3.50\",\"Total 3.50\"]}}");
        assertEquals("lines", frame.type);
        assertEquals(Arrays.asList("Latte 3.50", "Total 3.50"), frame.data.lines);
        // The missing data key is accepted rather than rejected, so data has a null default.
        assertNull(((SseEnvelope) Json.Default.decodeFromString(SseEnvelope.Companion.serializer(), "{\"type\":\"ping\"}")).data);
    }
}
