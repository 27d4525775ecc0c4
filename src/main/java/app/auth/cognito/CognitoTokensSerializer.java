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
    public static final CognitoTokensSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new CognitoTokensSerializer();
        PluginGeneratedSerialDescriptor d = new PluginGeneratedSerialDescriptor("com.lanmevia.auth.aws.CognitoTokens", INSTANCE, 8);
        d.addElement("idToken", false);
        d.addElement("accessToken", false);
        d.addElement("refreshToken", true);
        d.addElement("clientId", true);
        d.addElement("userPoolId", true);
        d.addElement("circuit", true);
        d.addElement("brandDomain", true);
        d.addElement("dormant", true);
        descriptor = d;
    }

    private CognitoTokensSerializer() {
    }

    @Override
    public KSerializer<?>[] childSerializers() {
        KSerializer<String> s = StringSerializer.INSTANCE;
        KSerializer<String> n = BuiltinSerializersKt.getNullable(s);
        return new KSerializer<?>[]{s, s, n, s, s, n, n, BooleanSerializer.INSTANCE};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, CognitoTokens value) {
        CompositeEncoder out = encoder.beginStructure(descriptor);
        KSerializer<String> n = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        out.encodeStringElement(descriptor, 0, value.idToken);
        out.encodeStringElement(descriptor, 1, value.accessToken);
        if (out.shouldEncodeElementDefault(descriptor, 2) || value.refreshToken != null) {
            out.encodeNullableSerializableElement(descriptor, 2, n, value.refreshToken);
        }
        if (out.shouldEncodeElementDefault(descriptor, 3) || !"YOUR_COGNITO_CLIENT_ID".equals(value.clientId)) {
            out.encodeStringElement(descriptor, 3, value.clientId);
        }
        if (out.shouldEncodeElementDefault(descriptor, 4) || !"YOUR_COGNITO_USER_POOL_ID".equals(value.userPoolId)) {
            out.encodeStringElement(descriptor, 4, value.userPoolId);
        }
        if (out.shouldEncodeElementDefault(descriptor, 5) || value.circuit != null) {
            out.encodeNullableSerializableElement(descriptor, 5, n, value.circuit);
        }
        if (out.shouldEncodeElementDefault(descriptor, 6) || value.brandDomain != null) {
            out.encodeNullableSerializableElement(descriptor, 6, n, value.brandDomain);
        }
        if (out.shouldEncodeElementDefault(descriptor, 7) || value.dormant) {
            out.encodeBooleanElement(descriptor, 7, value.dormant);
        }
        out.endStructure(descriptor);
    }

    @Override
    public CognitoTokens deserialize(Decoder decoder) {
        CompositeDecoder in = decoder.beginStructure(descriptor);
        KSerializer<String> n = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        String[] s = new String[7];
        boolean dormant = false;
        int seen = 0;
        while (true) {
            int index = in.decodeElementIndex(descriptor);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            switch (index) {
                case 0:
                case 1:
                case 3:
                case 4:
                    s[index] = in.decodeStringElement(descriptor, index);
                    break;
                case 2:
                case 5:
                case 6:
                    s[index] = in.decodeNullableSerializableElement(descriptor, index, n, s[index]);
                    break;
                case 7:
                    dormant = in.decodeBooleanElement(descriptor, 7);
                    break;
                default:
                    throw new UnknownFieldException(index);
            }
            seen |= 1 << index;
        }
        in.endStructure(descriptor);
        return new CognitoTokens(seen, s[0], s[1], s[2], s[3], s[4], s[5], s[6], dormant);
    }
}
