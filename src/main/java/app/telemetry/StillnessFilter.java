/*
 * Reports when three tracked points hold still. track takes the first set of six coordinates as
 * the anchor and stamps lastTime. Later sets are accepted and stored in recent only while every
 * coordinate stays within tolerance of the anchor; a larger move or wrongly sized input resets the
 * filter. stableAverage returns the centroid of recent once 700 ms have passed since the anchor
 * was taken, then resets so the next track starts over.
 */
package app.telemetry;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.RangesKt;

public final class StillnessFilter {
    public float[] anchor;
    public long lastTime;
    public float[] recent;
    public final float tolerance;

    public StillnessFilter(float tolerance) {
        this.tolerance = tolerance;
        // -1 marks that no anchor is held.
        this.lastTime = -1L;
    }

    public final float[] stableAverage(long now) {
        // Example: an anchor taken at 1,000 gives null at 1,600 and the centroid at 1,700.
        if (this.lastTime < 0 || now - this.lastTime < 700) {
            return null;
        }
        float[] points = this.recent;
        if (points == null) {
            return null;
        }
        reset();
        // Points are stored as x0, y0, x1, y1, x2, y2; (0,0), (3,0) and (0,3) average to (1,1).
        return new float[]{(points[0] + points[2] + points[4]) / 3.0f, (points[1] + points[3] + points[5]) / 3.0f};
    }

    public final boolean track(float[] points, long time) {
        if ((points.length / 2) != 3) {
            reset();
            return false;
        }
        if (this.anchor == null || this.lastTime < 0) {
            float[] anchorCopy = Arrays.copyOf(points, points.length);
            Intrinsics.checkNotNullExpressionValue(anchorCopy, "copyOf(...)");
            this.anchor = anchorCopy;
            float[] recentCopy = Arrays.copyOf(points, points.length);
            Intrinsics.checkNotNullExpressionValue(recentCopy, "copyOf(...)");
            this.recent = recentCopy;
            this.lastTime = time;
            return true;
        }
        float[] anchorPoints = this.anchor;
        // Steps 0, 2 and 4, so each pass checks the x and y of one point.
        IntProgression progression = RangesKt.step(RangesKt.until(0, 6), 2);
        int index = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
            while (true) {
                // Tolerance applies per axis, not as a distance: with tolerance 1, a point moved
                // 0.8 in x and 0.8 in y still passes.
                if (Math.abs(points[index] - anchorPoints[index]) > this.tolerance || Math.abs(points[index + 1] - anchorPoints[index + 1]) > this.tolerance) {
                    reset();
                    return false;
                }
                if (index == last) {
                    break;
                }
                index += step;
            }
        }
        float[] recentCopy = Arrays.copyOf(points, points.length);
        Intrinsics.checkNotNullExpressionValue(recentCopy, "copyOf(...)");
        this.recent = recentCopy;
        return true;
    }

    public final void reset() {
        this.lastTime = -1L;
        this.anchor = null;
        this.recent = null;
    }
}
