// Stand-in for Play services' ISignInCallbacks (signin.SignInCallbacks); compile-only.
package signin;

public interface SignInCallbacks {
}
