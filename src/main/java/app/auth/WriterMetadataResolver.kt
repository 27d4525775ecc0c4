/*
 * Builds writer metadata for an object from the stored session and the current ID token:
 * percent-encoded writer-sub, writer-role and writer-via, an optional encoded writer-name, and an
 * optional tag. It returns null when no session is stored, when the session's circuit is
 * Circuit.YC, or when the ID token can't be fetched. It also returns null when the object is not
 * under users/ in a data. bucket, or when no user id can be found.
 */
package app.auth

import app.auth.cognito.JwtDecoder
import app.auth.cognito.MetadataValueEncoder
import app.auth.cognito.PercentEncoder
import app.auth.cognito.ResolvedS3Credentials
import app.auth.cognito.WriterMetadata
import brand.routing.Circuit

/**
 * Resolves the writer-* metadata and the tag for an object written under
 * `users/` in a `data.` bucket. Returns null for any other object, or when
 * no signed-in identity is available.
 */
internal class WriterMetadataResolver(private val repository: AuthRepository) {
    suspend operator fun invoke(
        bucket: String,
        objectKey: String,
        credentials: ResolvedS3Credentials,
    ): WriterMetadata? {
        val tokens = repository.sessionStore.load() ?: return null
        if (tokens.circuit() == Circuit.YC) return null
        // Any exception from getIdToken ends resolution with null instead of propagating.
        val idToken = runCatching { repository.getIdToken(false) }.getOrNull() ?: return null
        val sub = JwtDecoder.getClaim(idToken, "sub")?.trim()?.takeIf { it.isNotEmpty() }
        // A non-blank custom:userId takes precedence over sub, so userId is null only when both
        // are missing or blank.
        val userId = JwtDecoder.getClaim(idToken, "custom:userId")?.trim()?.takeIf { it.isNotEmpty() }
            ?: sub
        val ownerPair = repository.resolveOwnerPair()
        val hasOwnerPair = ownerPair != null
        // Without an owner pair the role is always "owner". With one, it comes from custom:role,
        // and a blank claim is later written as "waiter".
        val role = if (hasOwnerPair) (JwtDecoder.getClaim(idToken, "custom:role").orEmpty()) else "owner"
        val name = (JwtDecoder.getClaim(idToken, "name")?.takeIf { it.isNotBlank() }
            ?: JwtDecoder.getClaim(idToken, "email"))

        // Broker credentials are tagged with the user id; otherwise only
        // single-owner sessions are tagged, with the sub.
        val isBroker = credentials.broker
        // Leading slashes on the key are ignored, so "/users/a" matches, while the bucket check is
        // a plain prefix test.
        if (bucket.startsWith("data.") && objectKey.trimStart('/').startsWith("users/")) {
            val writerSub = userId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
            val fields = buildMap {
                put("writer-sub", PercentEncoder.percentEncode(writerSub))
                put("writer-role", PercentEncoder.percentEncode(role.ifBlank { if (hasOwnerPair) "waiter" else "owner" }))
                put("writer-via", if (PercentEncoder.signalKeyPattern.matches(objectKey)) "signal" else "admin")
                if (name != null) {
                    // The name is trimmed and cut to 120 characters before encoding, and a name
                    // left empty is omitted.
                    name.trim().take(120).takeIf { it.isNotEmpty() }?.let {
                        put("writer-name", MetadataValueEncoder.encode(it))
                    }
                }
            }
            // Metadata is still returned when the tag is null, for example for non-broker
            // credentials with an owner pair.
            val tag: String? = if (!isBroker) {
                if (!hasOwnerPair) sub?.trim()?.takeIf { it.isNotEmpty() } else null
            } else writerSub
            return WriterMetadata(fields, tag)
        }
        return null
    }
}
