/*
 * Converts SseData to and from kotlinx.serialization structures through a one-element descriptor.
 * Its single optional element, lines, uses the list serializer stored in SseData.childSerializers.
 * serialize opens a structure, writes lines when it is non-null or the encoder asks for defaults,
 * and then closes the structure. deserialize loops over element indices until -1, keeps the last
 * list read and marks it present. SseEnvelopeSerializer uses INSTANCE for its nested data element.
 */
package app.monitor;


import java.util.List;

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

public final class SseDataSerializer implements GeneratedSerializer {
    public static final SseDataSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SseDataSerializer sseDataSerializer = new SseDataSerializer();
        INSTANCE = sseDataSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lanmevia.customerdisplay.data.SseData", sseDataSerializer, 1);
        generatedDescriptor.addElement("lines", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Wraps the shared list serializer as nullable, so the element accepts a null list as well
        // as a list of strings.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(SseData.childSerializers[0])};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        SseData sseData = (SseData) value;

        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(sseData, "value");

        // This local shadows the static field; both refer to the same object, so the calls below
        // that name the field use the same descriptor.
        PluginGeneratedSerialDescriptor descriptor = SseDataSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);

        boolean encodeLines = output.shouldEncodeElementDefault(app.monitor.SseDataSerializer.descriptor, 0);
        List list = sseData.lines;

        // Null lines are omitted unless output.shouldEncodeElementDefault returns true.
        if (encodeLines || list != null) {
            output.encodeNullableSerializableElement(app.monitor.SseDataSerializer.descriptor, 0, SseData.childSerializers[0], list);
        }

        output.endStructure(app.monitor.SseDataSerializer.descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor descriptor = app.monitor.SseDataSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);

        boolean reading = true;
        int presentMask = 0;
        List list = null;

        while (reading) { 
            int index = input.decodeElementIndex(app.monitor.SseDataSerializer.descriptor);
            if (index == -1) {
                reading = false;
                continue;
            }
            // Index -1 ends the loop; any index other than 0 throws UnknownFieldException.
            if (index != 0) {
                throw new UnknownFieldException(index);
            }
            list = (List)input.decodeNullableSerializableElement(app.monitor.SseDataSerializer.descriptor, 0, SseData.childSerializers[0], list);
            // Assigned rather than or-ed because bit 1 is the only bit; a repeated index 0 leaves
            // the mask at 1.
            presentMask = 1;
        }

        input.endStructure(app.monitor.SseDataSerializer.descriptor);
        // When the input has no lines element, presentMask stays 0 and the result holds null
        // lines.
        return new SseData(presentMask, list);
    }
}
