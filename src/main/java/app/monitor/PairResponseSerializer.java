/*
 * Converts PairResponse to and from kotlinx.serialization structures through a three-element
 * descriptor in which every element is an optional, nullable String. serialize writes the fields
 * in index order 0, 1, 2 inside one begin/end structure pair. deserialize reads elements in
 * whatever order the decoder reports them, records each index it sees as a bit in presentMask and
 * passes that mask to the PairResponse constructor. INSTANCE and the shared descriptor are created
 * once, when the class is first initialized.
 */
package app.monitor;

import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class PairResponseSerializer implements GeneratedSerializer {

    public static final PairResponseSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serializer object is created first so that it can be passed to the descriptor that
        // describes it.
        PairResponseSerializer pairResponseSerializer = new PairResponseSerializer();
        INSTANCE = pairResponseSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lanmevia.customerdisplay.data.PairResponse", pairResponseSerializer, 3);
        // The true argument marks the element as optional; deserialize below does not check for
        // missing elements, so an absent key leaves its field null.
        generatedDescriptor.addElement("token", true);
        generatedDescriptor.addElement("deviceId", true);
        generatedDescriptor.addElement("fingerprint", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Each element gets the nullable form of StringSerializer, in the descriptor's element
        // order, so an explicit null value decodes to a null field.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return app.monitor.PairResponseSerializer.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) { // PairResponse
        // A value of another type fails this cast with ClassCastException; a null value passes the
        // cast and is rejected by the check below.
        app.monitor.PairResponse pairResponse = (app.monitor.PairResponse) value;

        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(pairResponse, "value");

        PluginGeneratedSerialDescriptor serialDescriptor = app.monitor.PairResponseSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);

        // A field is written when output.shouldEncodeElementDefault returns true or its value is non-null; otherwise a null
        // field is left out.
        boolean encodeToken = output.shouldEncodeElementDefault(serialDescriptor, 0);
        String fieldValue = pairResponse.token;

        // Example: when token is null and shouldEncodeElementDefault returns false, the token key
        // is left out entirely rather than written as null.
        if (encodeToken || fieldValue != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, fieldValue);
        }

        boolean encodeDeviceId = output.shouldEncodeElementDefault(serialDescriptor, 1);
        fieldValue = pairResponse.deviceId;

        if (encodeDeviceId || fieldValue != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, fieldValue);
        }

        boolean encodeFingerprint = output.shouldEncodeElementDefault(serialDescriptor, 2);
        fieldValue = pairResponse.fingerprint;

        if (encodeFingerprint || fieldValue != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, fieldValue);
        }

        // Closes the structure opened by encoder.beginStructure with the same descriptor; any new field must be
        // written before this call.
        output.endStructure(serialDescriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) { // PairResponse
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDescriptor = app.monitor.PairResponseSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);

        String token = null;
        boolean reading = true;
        String deviceId = null;
        // presentMask gains bit 1, 2 or 4 as token, deviceId or fingerprint is read; input holding
        // only token and fingerprint leaves it at 5.
        int presentMask = 0;
        String fingerprint = null;

        while (reading) {
            // -1 ends the loop; any index outside 0..2 throws UnknownFieldException.
            int index = input.decodeElementIndex(serialDescriptor);
            switch (index) {
                default:
                    throw new UnknownFieldException(index);

                case 2:
                    // The value read so far for this element is passed in as the previous value.
                    fingerprint = (String)input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, fingerprint);
                    presentMask |= 4;
                    break;

                case 1:
                    deviceId = (String)input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, deviceId);
                    presentMask |= 2;
                    break;

                case 0:
                    token = (String)input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, token);
                    presentMask |= 1;
                    break;

                case -1:
                    reading = false;
                break;
            }
        }
        input.endStructure(serialDescriptor);
        return new app.monitor.PairResponse(presentMask, token, deviceId, fingerprint);
    }
}
