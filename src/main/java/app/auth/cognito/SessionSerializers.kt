/*
 * Hand-written kotlinx.serialization codecs for the storage-session types;
 * SessionResponseSerializer hands its credentials element to SessionCredentialsSerializer. Each
 * descriptor fixes element indices 0 to 3, and serialize and deserialize use the same indices, so
 * an element added or moved must change all three places together. Both decoders take elements in
 * whatever order the input gives and keep the last value when a key repeats.
 */
package app.auth.cognito

import com.lanmevia.auth.aws.StorageSessionBroker
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Shared nullable String serializer, so an explicit null decodes to null instead of failing.
 */
private val nullableString = String.serializer().nullable

/** The credentials of a storage session; a missing key reads as "". */
object SessionCredentialsSerializer : KSerializer<StorageSessionBroker.SessionCredentials> {
    /**
     * Every element is optional, so the input may end the structure without any of them.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lanmevia.auth.aws.StorageSessionBroker.SessionCredentials") {
        element("accessKeyId", String.serializer().descriptor, isOptional = true)
        element("secretAccessKey", String.serializer().descriptor, isOptional = true)
        element("sessionToken", String.serializer().descriptor, isOptional = true)
        element("expiration", nullableString.descriptor, isOptional = true)
    }

    /**
     * All four elements are written in descriptor order; expiration goes through the nullable path
     * so null reaches the encoder as null.
     */
    override fun serialize(encoder: Encoder, value: StorageSessionBroker.SessionCredentials) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.accessKeyId)
        encodeStringElement(descriptor, 1, value.secretAccessKey)
        encodeStringElement(descriptor, 2, value.sessionToken)
        encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.expiration)
    }

    override fun deserialize(decoder: Decoder): StorageSessionBroker.SessionCredentials = decoder.decodeStructure(descriptor) {
        val keys = arrayOf("", "", "")
        var expiration: String? = null
        while (true) {
            // Loops until the decoder reports DECODE_DONE; any index outside 0..3 fails with a
            // SerializationException.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                // Array positions equal the descriptor indices, so one branch fills all three:
                // input with sessionToken "T" then accessKeyId "A" sets keys[2] to "T", then
                // keys[0] to "A".
                0, 1, 2 -> keys[index] = decodeStringElement(descriptor, index)
                3 -> expiration = decodeNullableSerializableElement(descriptor, 3, nullableString)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // Constructor arguments are positional: access key, secret, token, expiration.
        StorageSessionBroker.SessionCredentials(keys[0], keys[1], keys[2], expiration)
    }
}

/** The answer of `POST /admin/storage/session`; every key may be missing. */
object SessionResponseSerializer : KSerializer<StorageSessionBroker.SessionResponse> {
    /**
     * The nullable wrappers let credentials and expiresIn be null both in the input and in the
     * built response.
     */
    private val credentials = SessionCredentialsSerializer.nullable
    private val expiresIn = Long.serializer().nullable

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.lanmevia.auth.aws.StorageSessionBroker.SessionResponse") {
        element("cloud", nullableString.descriptor, isOptional = true)
        element("tenantId", nullableString.descriptor, isOptional = true)
        element("credentials", credentials.descriptor, isOptional = true)
        element("expiresIn", expiresIn.descriptor, isOptional = true)
    }

    /**
     * Each field is handed to the encoder even when null; whether a null is written out is up to
     * the format.
     */
    override fun serialize(encoder: Encoder, value: StorageSessionBroker.SessionResponse) = encoder.encodeStructure(descriptor) {
        encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.cloud)
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.tenantId)
        encodeNullableSerializableElement(descriptor, 2, SessionCredentialsSerializer, value.credentials)
        encodeNullableSerializableElement(descriptor, 3, Long.serializer(), value.expiresIn)
    }

    override fun deserialize(decoder: Decoder): StorageSessionBroker.SessionResponse = decoder.decodeStructure(descriptor) {
        // A key absent from the input leaves its variable null.
        var cloud: String? = null
        var tenantId: String? = null
        var creds: StorageSessionBroker.SessionCredentials? = null
        var expires: Long? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> cloud = decodeNullableSerializableElement(descriptor, 0, nullableString)
                1 -> tenantId = decodeNullableSerializableElement(descriptor, 1, nullableString)
                2 -> creds = decodeNullableSerializableElement(descriptor, 2, credentials)
                3 -> expires = decodeNullableSerializableElement(descriptor, 3, expiresIn)
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // Arguments follow descriptor order: cloud, tenantId, credentials, expiresIn.
        StorageSessionBroker.SessionResponse(cloud, tenantId, creds, expires)
    }
}
