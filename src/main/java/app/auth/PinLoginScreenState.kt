package app.auth

/** What a code (and PIN) sign-in ended in, for the sign-in screen. */
sealed interface PinLoginScreenState

/** Signed in; the session is already saved. */
data class SignedInState(val session: QrSession) : PinLoginScreenState

/** The code is valid but not linked to an account yet. */
data class NotConnectedState(val code: String) : PinLoginScreenState

/** A failure with a message to show (also what a password sign-in on one endpoint gives). */
data class ErrorState(val message: String) : PinLoginScreenState, auth.LoginState

/** Refusals the screen words itself. */
enum class PendingState : PinLoginScreenState {
    ACCESS_DENIED,
    CODE_NOT_FOUND,
    INVALID_PIN,
    PIN_REQUIRED,
}
