/*
 * Converts SseEnvelope to and from kotlinx.serialization structures through a two-element
 * descriptor, with type at index 0 and data at index 1. The data element is handed to
 * SseDataSerializer.INSTANCE, so the nested lines structure is opened and closed inside this one.
 * Writing skips null fields unless the encoder asks for defaults. Reading builds a presence mask
 * that the SseEnvelope constructor uses to keep or drop each field.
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

public final class SseEnvelopeSerializer implements GeneratedSerializer {
    public static final SseEnvelopeSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        SseEnvelopeSerializer sseEnvelopeSerializer = new SseEnvelopeSerializer();
        INSTANCE = sseEnvelopeSerializer;
        // The count 2 sizes the descriptor for the two elements added below, which take indices 0
        // and 1 in the order they are added.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lanmevia.customerdisplay.data.SseEnvelope", sseEnvelopeSerializer, 2);
        generatedDescriptor.addElement("type", true);
        generatedDescriptor.addElement("data", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Order must match the descriptor: StringSerializer.INSTANCE for type, then SseDataSerializer for the nested
        // data.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(SseDataSerializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A null value passes this cast and is then rejected by checkNotNullParameter.
        app.monitor.SseEnvelope sseEnvelope = (app.monitor.SseEnvelope) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(sseEnvelope, "value");
        PluginGeneratedSerialDescriptor serialDescriptor = app.monitor.SseEnvelopeSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);

        boolean encodeType = output.shouldEncodeElementDefault(app.monitor.SseEnvelopeSerializer.descriptor, 0);
        String type = sseEnvelope.type;

        if (encodeType || type != null) {
            output.encodeNullableSerializableElement(app.monitor.SseEnvelopeSerializer.descriptor, 0, StringSerializer.INSTANCE, type);
        }

        boolean encodeData = output.shouldEncodeElementDefault(app.monitor.SseEnvelopeSerializer.descriptor, 1);
        SseData sseData = sseEnvelope.data;

        // Example: an envelope with type set and data null is written with only its type element
        // when shouldEncodeElementDefault returns false.
        if (encodeData || sseData != null) {
            output.encodeNullableSerializableElement(app.monitor.SseEnvelopeSerializer.descriptor, 1, SseDataSerializer.INSTANCE, sseData);
        }
        output.endStructure(app.monitor.SseEnvelopeSerializer.descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDescriptor = app.monitor.SseEnvelopeSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);

        boolean reading = true;
        String type = null;
        SseData sseData = null;
        // presentMask ends as 3 when both elements are read, as 1 for type alone and as 2 for data
        // alone.
        int presentMask = 0;

        while (reading) {
            // -1 ends reading; 0 and 1 set bits 1 and 2; any other index throws UnknownFieldException.
            int index = input.decodeElementIndex(app.monitor.SseEnvelopeSerializer.descriptor);
            if (index == -1) {
                reading = false;
                // continue skips the rest of the body, and the while condition, now false, ends
                // the loop.
                continue;
            }
            if (index == 0) {
                type = (String)input.decodeNullableSerializableElement(app.monitor.SseEnvelopeSerializer.descriptor, 0, StringSerializer.INSTANCE, type);
                presentMask |= 1;
                continue;
            }
            if (index != 1) {
                throw new UnknownFieldException(index);
            }

            // A non-null data value is read by SseDataSerializer.deserialize, which works through
            // the nested structure before this loop asks for the next index.
            sseData = (SseData)input.decodeNullableSerializableElement(app.monitor.SseEnvelopeSerializer.descriptor, 1, SseDataSerializer.INSTANCE, sseData);
            presentMask |= 2;
        }

        input.endStructure(app.monitor.SseEnvelopeSerializer.descriptor);
        // An element that was never read leaves its bit clear, so the constructor stores null for
        // it.
        return new SseEnvelope(presentMask, type, sseData);
    }
}
