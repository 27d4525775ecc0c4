package revocation

import app.storage2.AuthHttpClient
import app.storage2.logout

/** Sign-out on the YC circuit: revokes a refresh token at the brand's `/auth/logout`. */
class TokenRevoker(private val client: AuthHttpClient) {
    suspend fun revoke(refreshToken: String) {
        client.logout(refreshToken)
    }
}
