package auth

/** What an email/password sign-in on one brand endpoint ended in. */
interface LoginState

/** The answers of an endpoint that need no state of their own. */
object LoginStates {
    /** The account exists but must finish a step first (e.g. set a new password). */
    @JvmField
    val pending: LoginState = Answer("pending")

    /** Wrong login or password. */
    @JvmField
    val invalidCredentials: LoginState = Answer("invalidCredentials")

    /** The account is switched off. */
    @JvmField
    val accountDisabled: LoginState = Answer("accountDisabled")

    /** The endpoint could not be reached; the next one may be tried. */
    @JvmField
    val notConnected: LoginState = Answer("notConnected")

    private class Answer(private val name: String) : LoginState {
        override fun toString(): String = name
    }
}

/** Too many attempts: signing in is refused for now. */
data class BlockedState(val message: String) : LoginState
