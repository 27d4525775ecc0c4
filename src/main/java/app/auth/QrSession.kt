/*
 * A data class of session tokens and navigation settings, written and read by QrSessionSerializer,
 * which the companion's serializer() returns. serialize passes the eleven elements to the encoder
 * in descriptor-index order. deserialize accepts the elements in any order and keeps the strings
 * in an array by element index. It checks the required ones only after the whole object is read.
 */
package app.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * A session signed in with a device code (and PIN) or a QR code; its JSON copy is kept in the
 * DataStore under "qr_session_json".
 */
data class QrSession(
    val idToken: String,
    val accessToken: String,
    val refreshToken: String?,
    val userPoolId: String,
    val clientId: String,
    val email: String,
    val sub: String,
    val targetPage: String?,
    val restrictNavigation: Boolean,
    val orderStatusFilter: String?,
    val orderStatusFilters: List<String>?,
) {
    companion object {
        fun serializer(): KSerializer<QrSession> = QrSessionSerializer
    }
}

/** Hand-written serializer of [QrSession]; the two tokens, pool, client, email and sub are required. */
object QrSessionSerializer : KSerializer<QrSession> {
    /**
     * These nullable serializers are shared by the descriptor, for nullability, and by
     * deserialize, for reading the optional strings and the filter list.
     */
    private val nullableString = String.serializer().nullable
    private val filters = ListSerializer(String.serializer()).nullable

    /**
     * Element order fixes the indices that serialize and deserialize use, for example refreshToken
     * 2, restrictNavigation 8 and orderStatusFilters 10, so moving an element means renumbering
     * both methods.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.auth.QrSession") {
        element<String>("idToken")
        element<String>("accessToken")
        element("refreshToken", nullableString.descriptor, isOptional = true)
        element<String>("userPoolId")
        element<String>("clientId")
        element<String>("email")
        element<String>("sub")
        element("targetPage", nullableString.descriptor, isOptional = true)
        // When restrictNavigation is missing from the input, it decodes as false, the initial
        // value in deserialize.
        element<Boolean>("restrictNavigation", isOptional = true)
        element("orderStatusFilter", nullableString.descriptor, isOptional = true)
        element("orderStatusFilters", filters.descriptor, isOptional = true)
    }

    /**
     * Every element is handed to the encoder, even a null or false one; isOptional matters only
     * when reading.
     */
    override fun serialize(encoder: Encoder, value: QrSession) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.idToken)
        encodeStringElement(descriptor, 1, value.accessToken)
        encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.refreshToken)
        encodeStringElement(descriptor, 3, value.userPoolId)
        encodeStringElement(descriptor, 4, value.clientId)
        encodeStringElement(descriptor, 5, value.email)
        encodeStringElement(descriptor, 6, value.sub)
        encodeNullableSerializableElement(descriptor, 7, String.serializer(), value.targetPage)
        encodeBooleanElement(descriptor, 8, value.restrictNavigation)
        encodeNullableSerializableElement(descriptor, 9, String.serializer(), value.orderStatusFilter)
        encodeNullableSerializableElement(descriptor, 10, ListSerializer(String.serializer()), value.orderStatusFilters)
    }

    override fun deserialize(decoder: Decoder): QrSession = decoder.decodeStructure(descriptor) {
        // Slots 0-9 hold string elements at their element index, so slot 8 is never filled, and
        // orderStatusFilters, index 10, has its own variable.
        val strings = arrayOfNulls<String>(10)
        var restrictNavigation = false
        var orderStatusFilters: List<String>? = null
        while (true) {
            // Elements may come in any order, and a repeated key overwrites the earlier value.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0, 1, 3, 4, 5, 6 -> strings[index] = decodeStringElement(descriptor, index)
                2, 7, 9 -> strings[index] = decodeNullableSerializableElement(descriptor, index, nullableString)
                8 -> restrictNavigation = decodeBooleanElement(descriptor, 8)
                10 -> orderStatusFilters = decodeNullableSerializableElement(descriptor, 10, filters)
                else -> throw kotlinx.serialization.SerializationException("Unexpected index $index")
            }
        }
        // The check runs after the loop, so input lacking idToken fails with MissingFieldException
        // naming idToken and app.auth.QrSession; missing optional strings stay null.
        fun required(index: Int) = strings[index]
            ?: throw kotlinx.serialization.MissingFieldException(descriptor.getElementName(index), descriptor.serialName)
        QrSession(
            required(0), required(1), strings[2], required(3), required(4), required(5), required(6),
            strings[7], restrictNavigation, strings[9], orderStatusFilters,
        )
    }
}
