package app.auth

import app.storage2.AuthHttpClient
import brand.routing.BrandInfo

/** The YC auth API of a brand: what sign-out revokes the refresh token through. */
object AuthConfig : (BrandInfo) -> AuthHttpClient {
    override fun invoke(brand: BrandInfo): AuthHttpClient = AuthHttpClient(brand)
}
