// Stand-in for Play services' SignInOptions (signin.SignInOptions); compile-only (a ServiceFactory library role no job reaches).
package signin;

public final class SignInOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();
}
