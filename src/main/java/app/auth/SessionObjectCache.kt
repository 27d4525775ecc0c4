package app.auth

/** Per-session objects of [repository]; made with the repository and not read yet. */
internal class SessionObjectCache(private val repository: AuthRepository)
