// Stand-in for Play services' ISignInCallbacks; compile-only.
package com.google.android.gms.signin.internal;

public interface ISignInCallbacks {
}
