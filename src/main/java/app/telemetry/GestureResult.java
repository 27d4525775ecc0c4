/*
 * Holds the outcome of one classified touch gesture: its kind, the point where it started, a
 * direction that WindowCallbackWrapper sets only for swipes, and the duration in milliseconds. It
 * is an immutable value with equals, hashCode and toString over all five fields.
 */
package app.telemetry;

import java.util.Objects;

import app.util.HashCombiner;

public final class GestureResult {
    public final GestureKind kind;
    public final float pointX;
    public final float pointY;
    public final String dir;
    public final long durationMs;

    public GestureResult(GestureKind kind, float pointX, float pointY, String dir, long durationMs) {
        this.kind = kind;
        this.pointX = pointX;
        this.pointY = pointY;
        this.dir = dir;
        this.durationMs = durationMs;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GestureResult)) {
            return false;
        }
        GestureResult gestureResult = (GestureResult) obj;
        // Points are compared with Float.compare rather than ==, so two NaN coordinates count as
        // equal while 0.0 and -0.0 do not; hashCode must stay consistent with this.
        if (this.kind != gestureResult.kind || Float.compare(this.pointX, gestureResult.pointX) != 0 || Float.compare(this.pointY, gestureResult.pointY) != 0 || !Objects.equals(this.dir, gestureResult.dir) || this.durationMs != gestureResult.durationMs) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hash = HashCombiner.combineFloat(this.pointY, HashCombiner.combineFloat(this.pointX, this.kind.hashCode() * 31, 31), 31);
        String dirValue = this.dir;
        return Long.hashCode(this.durationMs) + ((hash + (dirValue == null ? 0 : dirValue.hashCode())) * 31);
    }

    public final String toString() {
        return "Result(kind=" + this.kind + ", x=" + this.pointX + ", y=" + this.pointY + ", dir=" + this.dir + ", durationMs=" + this.durationMs + ")";
    }
}
