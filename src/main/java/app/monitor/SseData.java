package app.monitor;

import F4.a0_2;

import com.lanmevia.customerdisplay.data.SseData$Companion;

import java.util.List;

/**
 * lines is null whenever bit 1 of presentMask is clear, whatever list was passed.
 */
public final class SseData {
    public static final SseData$Companion Companion;
    public final List lines;
    public static final B4.a_2[] childSerializers;

    static {
        Companion = new SseData$Companion();
        // Built once during class initialisation and shared with SseDataSerializer; index 0
        // belongs to lines.
        F4.c_2 listSerializer = new F4.c_2(a0_2.a);
        childSerializers = new B4.a_2[]{listSerializer};
    }

    public SseData(int presentMask, List list) {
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
        return i4.h.a(this.lines, sseData.lines);
    }

    /**
     * Null lines hash to 0; otherwise this is the list's own hash.
     */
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
