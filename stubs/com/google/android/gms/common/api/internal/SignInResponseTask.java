// Stand-in for a merged Runnable (variant 9: the sign-in coordinator handling the sign-in response); compile-only.
package com.google.android.gms.common.api.internal;

public final class SignInResponseTask implements Runnable {
    public SignInResponseTask(int variant, Object coordinator, Object response, boolean flag) {
    }

    @Override
    public void run() {
    }
}
