// Stand-in for Play services' SignInOptions: DEFAULT; compile-only (a ServiceFactory library role no job reaches).
package com.google.android.gms.signin;

public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}
