// Stand-in for Play services' Wrappers: packageManager(context); compile-only.
package com.google.android.gms.common.wrappers;

public final class Wrappers {
    private Wrappers() {
    }

    public static PackageManagerWrapper packageManager(android.content.Context context) {
        return new PackageManagerWrapper(context);
    }
}
