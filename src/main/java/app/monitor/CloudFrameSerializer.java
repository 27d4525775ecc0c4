package app.monitor;

import F4.a0_2;

import com.lanmevia.customerdisplay.data.CloudFrame$Companion;

import java.util.List;

import app.compose.util.h0_2;

/**
 * Serializer for CloudFrame with two elements, type at index 0 and lines at index 1. Both are
 * registered with true, and a key absent from the input decodes as null.
 */
public final class CloudFrameSerializer implements F4.w_2 {
    public static final CloudFrameSerializer INSTANCE;
    public static final F4.P_2 descriptor;

    static {
        CloudFrameSerializer cloudFrameSerializer = new CloudFrameSerializer();
        INSTANCE = cloudFrameSerializer;
        F4.P_2 serialDescriptor = new F4.P_2("com.lanmevia.customerdisplay.data.CloudFrame", cloudFrameSerializer, 2);
        serialDescriptor.m("type", true);
        serialDescriptor.m("lines", true);
        descriptor = serialDescriptor;
    }

    @Override
    public final void a(H4.u_2 encoder, Object value) {
        CloudFrame cloudFrame = (CloudFrame) value;
        F4.P_2 serialDescriptor = descriptor;
        H4.u_2 output = encoder.a(serialDescriptor);
        CloudFrame$Companion companion = CloudFrame.Companion;
        // A null field is written only when output.u(descriptor) is true. Otherwise null fields
        // are left out of the output.
        if (output.u(serialDescriptor) || cloudFrame.type != null) {
            output.m(serialDescriptor, 0, a0_2.a, cloudFrame.type);
        }
        if (output.u(serialDescriptor) || cloudFrame.lines != null) {
            output.m(serialDescriptor, 1, CloudFrame.$childSerializers[1], cloudFrame.lines);
        }
        output.t(serialDescriptor);
    }

    @Override
    public final B4.a_2[] c() {
        B4.a_2[] childSerializers = CloudFrame.$childSerializers;
        // The order must match the descriptor indices: type first, lines second.
        return new B4.a_2[]{h0_2.a(a0_2.a), h0_2.a(childSerializers[1])};
    }

    @Override
    public final Object b(E4.b_2 decoder) {
        F4.P_2 serialDescriptor = descriptor;
        E4.a_2 input = decoder.d(serialDescriptor);
        B4.a_2[] childSerializers = CloudFrame.$childSerializers;
        boolean reading = true;
        String type = null;
        List lines = null;
        int seenFields = 0;
        while (reading) {
            // -1 ends the object, and an index other than 0 or 1 throws B4.d_2. seenFields records
            // what was read: only lines gives 2, both fields give 3.
            int index = input.w(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                type = (String) input.y(serialDescriptor, 0, a0_2.a, type);
                seenFields |= 1;
            } else {
                if (index != 1) {
                    throw new B4.d_2(index);
                }
                lines = (List) input.y(serialDescriptor, 1, childSerializers[1], lines);
                seenFields |= 2;
            }
        }
        input.x(serialDescriptor);
        return new CloudFrame(seenFields, type, lines);
    }

    @Override
    public final D4.e_2 d() {
        return descriptor;
    }
}
