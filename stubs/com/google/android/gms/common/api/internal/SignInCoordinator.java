// Stand-in for Play services' sign-in coordinator (the client side of the sign-in callbacks): handler; compile-only
// (signin/* copies).
package com.google.android.gms.common.api.internal;

public abstract class SignInCoordinator extends signin.SignInServiceStub {
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public SignInCoordinator(int id, String descriptor) {
        super(id, descriptor);
    }
}
