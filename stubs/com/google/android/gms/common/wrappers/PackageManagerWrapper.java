// Stand-in for Play services' PackageManagerWrapper: context is the context to ask; compile-only.
package com.google.android.gms.common.wrappers;

public final class PackageManagerWrapper {
    public final android.content.Context context;

    public PackageManagerWrapper(android.content.Context context) {
        this.context = context;
    }
}
