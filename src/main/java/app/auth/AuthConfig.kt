package app.auth

import app.storage2.AuthHttpClient
import brand.routing.BrandInfo
import revocation.TokenRevoker

/** The YC auth API of a brand, as sign-out uses it: the revoker of its refresh tokens. */
object AuthConfig : (BrandInfo) -> TokenRevoker {
    override fun invoke(brand: BrandInfo): TokenRevoker = TokenRevoker(AuthHttpClient(brand))
}
