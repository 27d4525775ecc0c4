/*
 * Holds one frame of cloud data: an optional type string and an optional list of line strings,
 * each null when missing. CloudFrameSerializer builds it through the bitmask constructor. equals,
 * hashCode and toString treat null fields as ordinary values.
 */
package app.monitor;

import kotlinx.serialization.internal.StringSerializer;

import com.lanmevia.customerdisplay.data.CloudFrame$Companion;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

public final class CloudFrame {
    public static final CloudFrame$Companion Companion = new CloudFrame$Companion();
    /**
     * Only the lines entry is used. Index 0 is null because type is serialized directly with
     * StringSerializer.INSTANCE.
     */
    public static final KSerializer[] $childSerializers = {null, new ArrayListSerializer(StringSerializer.INSTANCE)};
    public final List lines;
    public final String type;

    /**
     * Bit 0 of seenFields says type was read and bit 1 says lines was read. A clear bit stores
     * null whatever the argument holds, so with seenFields 2, type becomes null and lines is kept.
     */
    public CloudFrame(int seenFields, String type, List lines) {
        if ((seenFields & 1) == 0) {
            this.type = null;
        } else {
            this.type = type;
        }
        if ((seenFields & 2) == 0) {
            this.lines = null;
        } else {
            this.lines = lines;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CloudFrame)) {
            return false;
        }
        CloudFrame cloudFrame = (CloudFrame) other;
        return Intrinsics.areEqual(this.type, cloudFrame.type) && Intrinsics.areEqual(this.lines, cloudFrame.lines);
    }

    @Override
    public final int hashCode() {
        String type = this.type;
        // Nulls hash as 0, so a frame with both fields null hashes to 0.
        int result = (type == null ? 0 : type.hashCode()) * 31;
        List lines = this.lines;
        return result + (lines != null ? lines.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "CloudFrame(type=" + this.type + ", lines=" + this.lines + ")";
    }
}
