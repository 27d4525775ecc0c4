package app.monitor;

import F4.a0_2;

import app.compose.util.h0_2;

public final class SseEnvelopeSerializer implements F4.w_2 {
    public static final SseEnvelopeSerializer INSTANCE;
    public static final F4.P_2 descriptor;

    static {
        SseEnvelopeSerializer sseEnvelopeSerializer = new SseEnvelopeSerializer();
        INSTANCE = sseEnvelopeSerializer;
        // Two elements: type at index 0 and data at index 1. Encode and decode below hard-code
        // these indices.
        F4.P_2 generatedDescriptor = new F4.P_2("com.lanmevia.customerdisplay.data.SseEnvelope", sseEnvelopeSerializer, 2);
        generatedDescriptor.m("type", true);
        generatedDescriptor.m("data", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public B4.a_2[] c() {
        // Order must match the descriptor: a0_2.a for type, then SseDataSerializer for the nested
        // data.
        return new B4.a_2[]{h0_2.a(a0_2.a), h0_2.a(SseDataSerializer.INSTANCE)};
    }

    @Override
    public D4.e_2 d() {
        return descriptor;
    }

    @Override
    public void a(H4.u_2 encoder, Object value) {
        app.monitor.SseEnvelope sseEnvelope = (app.monitor.SseEnvelope) value;
        i4.h.e(encoder, "encoder");
        i4.h.e(sseEnvelope, "value");
        F4.P_2 descriptor_l = app.monitor.SseEnvelopeSerializer.descriptor;
        H4.u_2 output = encoder.a(descriptor_l);

        boolean encodeType = output.u(app.monitor.SseEnvelopeSerializer.descriptor);
        String type = sseEnvelope.type;

        if (encodeType || type != null) {
            output.m(app.monitor.SseEnvelopeSerializer.descriptor, 0, a0_2.a, type);
        }

        // data is written through SseDataSerializer, so its lines list nests inside this
        // envelope's output.
        boolean encodeData = output.u(app.monitor.SseEnvelopeSerializer.descriptor);
        SseData sseData = sseEnvelope.data;

        if (encodeData || sseData != null) {
            output.m(app.monitor.SseEnvelopeSerializer.descriptor, 1, SseDataSerializer.INSTANCE, sseData);
        }
        output.t(app.monitor.SseEnvelopeSerializer.descriptor);
    }

    @Override
    public Object b(E4.b_2 decoder) {
        i4.h.e(decoder, "decoder");

        F4.P_2 descriptor_l = app.monitor.SseEnvelopeSerializer.descriptor;
        E4.a_2 input = decoder.d(descriptor_l);

        boolean reading = true;
        String type = null;
        SseData sseData = null;
        int presentMask = 0;

        while (reading) {
            // -1 ends reading; 0 and 1 set bits 1 and 2; any other index throws B4.d_2.
            int index = input.w(app.monitor.SseEnvelopeSerializer.descriptor);
            if (index == -1) {
                reading = false;
                continue;
            }
            if (index == 0) {
                type = (String)input.y(app.monitor.SseEnvelopeSerializer.descriptor, 0, a0_2.a, type);
                presentMask |= 1;
                continue;
            }
            if (index != 1) {
                throw new B4.d_2(index);
            }

            sseData = (SseData)input.y(app.monitor.SseEnvelopeSerializer.descriptor, 1, SseDataSerializer.INSTANCE, sseData);
            presentMask |= 2;
        }

        input.x(app.monitor.SseEnvelopeSerializer.descriptor);
        // Example: input carrying only type gives presentMask 1, so data ends up null.
        return new SseEnvelope(presentMask, type, sseData);
    }
}
