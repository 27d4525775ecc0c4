package app.auth

import app.auth.cognito.CognitoTokens

/**
 * How the AWS object store reaches the session: [clearSession] signs out when the credentials are
 * refused for good, [persistSession] keeps tokens it refreshed.
 */
internal class TokenStore(
    val clearSession: suspend () -> Unit,
    val persistSession: suspend (CognitoTokens) -> Unit,
)
