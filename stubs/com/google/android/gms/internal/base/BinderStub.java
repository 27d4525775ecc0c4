// Stand-in for Play services' Binder stub base: dispatchTransaction(code, in, out) handles a transaction;
// compile-only.
package com.google.android.gms.internal.base;

public abstract class BinderStub extends android.os.Binder {
    public BinderStub(int id, String descriptor) {
    }

    public abstract boolean dispatchTransaction(int code, android.os.Parcel in, android.os.Parcel out);
}
