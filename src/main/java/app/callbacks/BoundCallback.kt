package app.callbacks

import app.auth.AuthRepository
import auth.AuthClient
import brand.routing.BrandInfo

/**
 * A callback bound to one object. Variant 4, the one in use, is the sign-in client factory of
 * ServiceFactory: the client of a brand endpoint whose session goes to the bound AuthRepository.
 */
class BoundCallback(@Suppress("UNUSED_PARAMETER") variant: Int, private val bound: Any?) : (Any?) -> Any? {
    override fun invoke(brand: Any?): Any? = AuthClient(brand as BrandInfo, bound as AuthRepository)
}
