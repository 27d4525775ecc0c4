// Stand-in for Play services' LibraryVersion: INSTANCE.getVersion(...) (no version known here).
package com.google.android.gms.common.internal;

public final class LibraryVersion {
    public static final LibraryVersion INSTANCE = new LibraryVersion();

    public String getVersion(Object info) {
        return "";
    }
}
