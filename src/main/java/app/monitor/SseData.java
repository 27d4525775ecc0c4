/*
 * Holds one optional list of lines, which SseDataSerializer decodes and SseEnvelope nests. The
 * static childSerializers array holds the list serializer that SseDataSerializer reuses for
 * element 0, and equality and hashing depend on the list alone.
 */
package app.monitor;

import kotlinx.serialization.internal.StringSerializer;

import com.lanmevia.customerdisplay.data.SseData$Companion;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class SseData {
    public static final SseData$Companion Companion;
    public final List lines;
    public static final KSerializer[] childSerializers;

    static {
        Companion = new SseData$Companion();
        // The elements use StringSerializer without a nullable wrapper, so each line is a non-null
        // String; SseDataSerializer adds the nullable wrapper only around the whole list.
        ArrayListSerializer listSerializer = new ArrayListSerializer(StringSerializer.INSTANCE);
        childSerializers = new KSerializer[]{listSerializer};
    }

    public SseData(int presentMask, List list) {
        // When bit 1 is clear, lines stays null even if a list is passed.
        if ((presentMask & 1) == 0) {
            this.lines = null;
        } else {
            this.lines = list;
        }
    }

    public boolean equals(Object object) { // SseData
        if (this == object) {
            return true;
        }
        if (!(object instanceof app.monitor.SseData)) {
            return false;
        }
        app.monitor.SseData sseData = (app.monitor.SseData) object;
        return Intrinsics.areEqual(this.lines, sseData.lines);
    }

    public int hashCode() {
        List list = this.lines;
        return list == null ? 0 : list.hashCode();
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("SseData(lines=");
        stringBuilder.append(this.lines);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
