package app.auth

import app.auth.cognito.CognitoTokens
import auth.LoginState

/** A password sign-in that worked; its tokens are already saved as the session. */
data class SuccessState(val tokens: CognitoTokens) : LoginState
