/*
 * Accepts regular files whose names end in ".tmp" and were last modified more than ten minutes
 * before the reference time given at construction.
 */
package app.telemetry;

import java.io.File;
import java.io.FileFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StaleTempFileFilter implements FileFilter {
    public final long referenceTime;

    public StaleTempFileFilter(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    @Override
    public final boolean accept(File file) {
        boolean stale = false;
        // For example, with referenceTime 1,000,000 a file modified at 399,999 is 600,001 ms old
        // and accepted, while one at 400,000 is not. ".TMP" is not matched, because the comparison
        // is case-sensitive.
        boolean isFile = file.isFile();
        if (!isFile) {
            return false;
        }
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // temp files older than ten minutes
        if (StringsKt.endsWith(name, ".tmp", false) && (this.referenceTime - file.lastModified() > 600000L)) {
            stale = true;
        }
        return stale;
    }
}
