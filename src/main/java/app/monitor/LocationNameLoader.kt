package app.monitor

import app.storage.ObjectStore
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Читает имя точки из её профиля и флаг её активности.
 * Упал по любой причине (например, нет прав на этот профиль) — вернёт null
 * вместо имени и флага.
 */
internal class LocationNameLoader(
    private val locationId: String,
    private val connection: ConnectionManager,
    private val reader: ObjectStore,
    private val bucket: String,
    private val userId: String
) {
    suspend fun load(): Pair<String, Pair<String, Boolean>?> {
        // The id is always returned; the second part is null when reading or parsing the profile
        // failed, so the caller can still keep the point.
        var name = locationId
        val value = runCatching {
            val profileText = reader.read(
                bucket,
                "users/$userId/locations/$locationId/profile.location.json"
            )
            // JSON that is not an object gives null here, so the name falls back to locationId and
            // the point counts as active.
            val json = connection.json.parseToJsonElement(profileText) as? JsonObject
            name = readStringField(json, "name") ?: readStringField(json, "domainName") ?: locationId
            // Only the primitive content "false" marks a point inactive; a missing field, null or
            // any other value counts as active.
            val isActive = ((json?.get("active") as? JsonPrimitive)?.content != "false")
            name to isActive
        }.getOrNull()
        return locationId to value
    }

    // Читает строковое поле JSON-объекта; пустое или из пробелов считается отсутствующим
    private fun readStringField(profile: JsonObject?, key: String): String? =
        (profile?.get(key) as? JsonPrimitive)?.takeIf { it.isString }?.content?.takeIf { !it.isBlank() }
}
