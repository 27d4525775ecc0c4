/*
 * Reads and writes CloudFrame as a two-element structure, with type at index 0 and lines at index
 * 1. serialize writes each field in index order and skips nulls unless the encoder asks for
 * defaults. deserialize reads elements in whatever order the decoder gives until it ends the
 * structure. It then hands the collected values and a presence bitmask to the CloudFrame
 * constructor. The single INSTANCE and its descriptor are built once in the static initializer.
 */
package app.monitor;

import kotlinx.serialization.internal.StringSerializer;


import java.util.List;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class CloudFrameSerializer implements GeneratedSerializer {
    public static final CloudFrameSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        CloudFrameSerializer cloudFrameSerializer = new CloudFrameSerializer();
        INSTANCE = cloudFrameSerializer;
        // Both elements are added as optional, so input missing either key still decodes, and that
        // field ends up null. The order in which they are added fixes the indexes 0 and 1 used in
        // serialize and deserialize.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.lanmevia.customerdisplay.data.CloudFrame", cloudFrameSerializer, 2);
        serialDescriptor.addElement("type", true);
        serialDescriptor.addElement("lines", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        CloudFrame cloudFrame = (CloudFrame) value;
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // A null field is written only when output.shouldEncodeElementDefault(descriptor) is true. Otherwise null fields
        // are left out of the output.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || cloudFrame.type != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, cloudFrame.type);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || cloudFrame.lines != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, CloudFrame.$childSerializers[1], cloudFrame.lines);
        }
        output.endStructure(serialDescriptor);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] childSerializers = CloudFrame.$childSerializers;
        // Both child serializers are wrapped as nullable, so an explicit null for type or lines is
        // accepted and stored as null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(childSerializers[1])};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        KSerializer[] childSerializers = CloudFrame.$childSerializers;
        boolean reading = true;
        // These start null, so a field absent from the input keeps null and its bit in seenFields
        // stays clear.
        String type = null;
        List lines = null;
        int seenFields = 0;
        while (reading) {
            // -1 ends the object, and an index other than 0 or 1 throws UnknownFieldException. seenFields records
            // what was read: only lines gives 2, both fields give 3.
            int index = input.decodeElementIndex(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                type = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, type);
                seenFields |= 1;
            } else {
                if (index != 1) {
                    throw new UnknownFieldException(index);
                }
                lines = (List) input.decodeNullableSerializableElement(serialDescriptor, 1, childSerializers[1], lines);
                seenFields |= 2;
            }
        }
        input.endStructure(serialDescriptor);
        // endStructure has already finished the object here. Input holding only type yields
        // seenFields 1 and a frame with null lines.
        return new CloudFrame(seenFields, type, lines);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        // The same descriptor object built in the static block is returned on every call.
        return descriptor;
    }
}
