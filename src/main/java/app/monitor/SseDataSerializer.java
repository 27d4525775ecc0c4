package app.monitor;

import com.lanmevia.customerdisplay.data.SseData$Companion;

import java.util.List;

import app.compose.util.h0_2;

/**
 * Single element "lines" at index 0, a list handled by SseData.childSerializers[0].
 */
public final class SseDataSerializer implements F4.w_2 {
    public static final SseDataSerializer INSTANCE;
    public static final F4.P_2 descriptor;

    static {
        SseDataSerializer sseDataSerializer = new SseDataSerializer();
        INSTANCE = sseDataSerializer;
        F4.P_2 generatedDescriptor = new F4.P_2("com.lanmevia.customerdisplay.data.SseData", sseDataSerializer, 1);
        generatedDescriptor.m("lines", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public B4.a_2[] c() {
        // This uses the same serializer object as encode and decode, so changing it in SseData
        // changes all three.
        return new B4.a_2[]{h0_2.a(SseData.childSerializers[0])};
    }

    @Override
    public D4.e_2 d() {
        return descriptor;
    }

    @Override
    public void a(H4.u_2 encoder, Object value) {
        SseData sseData = (SseData) value;

        i4.h.e(encoder, "encoder");
        i4.h.e(sseData, "value");

        F4.P_2 descriptor = SseDataSerializer.descriptor;
        H4.u_2 output = encoder.a(descriptor);

        SseData$Companion companion = SseData.Companion;

        boolean encodeLines = output.u(app.monitor.SseDataSerializer.descriptor);
        List list = sseData.lines;

        // Null lines are omitted unless output.u returns true.
        if (encodeLines || list != null) {
            output.m(app.monitor.SseDataSerializer.descriptor, 0, SseData.childSerializers[0], list);
        }

        output.t(app.monitor.SseDataSerializer.descriptor);
    }

    @Override
    public Object b(E4.b_2 decoder) {
        i4.h.e(decoder, "decoder");

        F4.P_2 descriptor = app.monitor.SseDataSerializer.descriptor;
        E4.a_2 input = decoder.d(descriptor);

        boolean reading = true;
        int presentMask = 0;
        List list = null;

        while (reading) { 
            int index = input.w(app.monitor.SseDataSerializer.descriptor);
            if (index == -1) {
                reading = false;
                continue;
            }
            // Index -1 ends the loop; any index other than 0 throws B4.d_2.
            if (index != 0) {
                throw new B4.d_2(index);
            }
            list = (List)input.y(app.monitor.SseDataSerializer.descriptor, 0, SseData.childSerializers[0], list);
            // Plain assignment works only because lines is the sole field; a second field would
            // need presentMask |= its bit.
            presentMask = 1;
        }

        input.x(app.monitor.SseDataSerializer.descriptor);
        return new SseData(presentMask, list);
    }
}
