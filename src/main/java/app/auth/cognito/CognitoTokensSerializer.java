/*
 * A serializer for CognitoTokens in the shape the kotlinx.serialization plugin produces: a static
 * block builds an eight-element descriptor and the single instance, and childSerializers gives
 * each element's type. serialize skips any optional element at its default unless the encoder asks
 * for defaults. deserialize collects strings by index plus a bitmask of the elements seen, and
 * hands both to the CognitoTokens constructor.
 */
package app.auth.cognito;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The stored form of {@link CognitoTokens}: element i sets bit 1 << i of the mask that the
 * {@code CognitoTokens(int seen, ...)} constructor reads; fields at their default are left out.
 */
public final class CognitoTokensSerializer implements GeneratedSerializer<CognitoTokens> {
    /**
     * Both fields are set in the static block; INSTANCE is assigned first because the descriptor
     * is built with it.
     */
    public static final CognitoTokensSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new CognitoTokensSerializer();
        // The serial name given here and the element order make up the stored schema, apart from
        // this class's own package.
        PluginGeneratedSerialDescriptor built = new PluginGeneratedSerialDescriptor("com.lanmevia.auth.aws.CognitoTokens", INSTANCE, 8);
        // The flag marks an element as optional: idToken and accessToken must be present, and the
        // other six may be missing.
        built.addElement("idToken", false);
        built.addElement("accessToken", false);
        built.addElement("refreshToken", true);
        built.addElement("clientId", true);
        built.addElement("userPoolId", true);
        built.addElement("circuit", true);
        built.addElement("brandDomain", true);
        built.addElement("dormant", true);
        descriptor = built;
    }

    private CognitoTokensSerializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        // The order must match the descriptor: indices 2, 5 and 6 are nullable strings, 0, 1, 3
        // and 4 plain strings, and 7 a boolean.
        KSerializer<String> string = StringSerializer.INSTANCE;
        KSerializer<String> nullableString = BuiltinSerializersKt.getNullable(string);
        return new KSerializer<?>[]{string, string, nullableString, string, string, nullableString, nullableString, BooleanSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, CognitoTokens value) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        KSerializer<String> nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        out.encodeStringElement(descriptor, 0, value.idToken);
        out.encodeStringElement(descriptor, 1, value.accessToken);
        // Each optional element is written only when it differs from its default or the format
        // asks for defaults: null for 2, 5 and 6, and false for 7.
        if (out.shouldEncodeElementDefault(descriptor, 2) || value.refreshToken != null) {
            out.encodeNullableSerializableElement(descriptor, 2, nullableString, value.refreshToken);
        }
        // clientId and userPoolId default to placeholder strings, so a value equal to its
        // placeholder is left out of the output.
        if (out.shouldEncodeElementDefault(descriptor, 3) || !"YOUR_COGNITO_CLIENT_ID".equals(value.clientId)) {
            out.encodeStringElement(descriptor, 3, value.clientId);
        }
        if (out.shouldEncodeElementDefault(descriptor, 4) || !"YOUR_COGNITO_USER_POOL_ID".equals(value.userPoolId)) {
            out.encodeStringElement(descriptor, 4, value.userPoolId);
        }
        if (out.shouldEncodeElementDefault(descriptor, 5) || value.circuit != null) {
            out.encodeNullableSerializableElement(descriptor, 5, nullableString, value.circuit);
        }
        if (out.shouldEncodeElementDefault(descriptor, 6) || value.brandDomain != null) {
            out.encodeNullableSerializableElement(descriptor, 6, nullableString, value.brandDomain);
        }
        if (out.shouldEncodeElementDefault(descriptor, 7) || value.dormant) {
            out.encodeBooleanElement(descriptor, 7, value.dormant);
        }
        out.endStructure(descriptor);
    }

    @Override
    public CognitoTokens deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        KSerializer<String> nullableString = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        // Slots 0-6 hold the string elements by index, while dormant, element 7, is kept in its
        // own variable.
        String[] strings = new String[7];
        boolean dormant = false;
        int seen = 0;
        while (true) {
            // Elements may arrive in any order, and an index outside 0-7 throws
            // UnknownFieldException.
            int index = in.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                case 1:
                case 3:
                case 4:
                    strings[index] = in.decodeStringElement(descriptor, index);
                    break;
                case 2:
                case 5:
                case 6:
                    // The value already read is passed as the previous one, so a repeated key
                    // replaces it.
                    strings[index] = in.decodeNullableSerializableElement(descriptor, index, nullableString, strings[index]);
                    break;
                case 7:
                    dormant = in.decodeBooleanElement(descriptor, 7);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
            // Each decoded element sets its bit; for example, reading idToken and clientId gives 1
            // + 8 = 9.
            seen |= 1 << index;
        }
        in.endStructure(descriptor);
        // Elements that were never read arrive as null or false, and seen tells the constructor
        // which values came from the input.
        return new CognitoTokens(seen, strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6], dormant);
    }
}
