package routingapi

import brand.routing.Decision

/** Decides which backend circuit and brands a sign-in tries, in order. */
interface RoutingClient {
    suspend fun decide(): Decision
}
