package app.telemetry;

import java.io.File;
import java.io.FileFilter;

import i4.Intrinsics;

public final class StaleTempFileFilter implements FileFilter {
    public final long referenceTime;

    /**
     * Epoch milliseconds, the same clock as File.lastModified.
     */
    public StaleTempFileFilter(long referenceTime) {
        this.referenceTime = referenceTime;
    }

    @Override
    public final boolean accept(File file) {
        boolean z = false;
        boolean isFile = file.isFile();
        if (!isFile) {
            return false;
        }
        String name = file.getName();
        Intrinsics.d(name, "getName(...)");
        // temp files older than ten minutes
        if (q4.q_2.g(name, ".tmp", false) && (this.referenceTime - file.lastModified() > 600000L)) {
            z = true;
        }
        return z;
    }
}
