/*
 * File filter whose mode picks what it accepts: modes 0 and 1 accept directories, mode 2 accepts
 * regular files ending in ".ev", and every other mode accepts regular files whose name contains
 * ".sending."; both name checks are case-sensitive.
 */
package app.telemetry;

import java.io.File;
import java.io.FileFilter;

import kotlin.text.StringsKt;

public final class PendingFileFilter implements FileFilter {
    // Selects which kind of file is accepted.
    public final int mode;

    public PendingFileFilter(int mode) {
        this.mode = mode;
    }

    @Override // java.io.FileFilter
    public final boolean accept(File file) {
        switch (this.mode) {
            case 0:
                return file.isDirectory();
            case 1:
                return file.isDirectory();
            case 2:
                return file.isFile() && StringsKt.endsWith(file.getName(), ".ev", false);
            default:
                return file.isFile() && StringsKt.contains(file.getName(), ".sending.", false);
        }
    }
}
