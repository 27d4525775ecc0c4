package app.monitor;

import F4.a0_2;

import app.compose.util.h0_2;

public final class PairResponseSerializer implements F4.w_2 {

    public static final PairResponseSerializer INSTANCE;
    public static final F4.P_2 descriptor;

    static {
        PairResponseSerializer pairResponseSerializer = new PairResponseSerializer();
        INSTANCE = pairResponseSerializer;
        // This call order sets element indices token 0, deviceId 1, fingerprint 2, which encode
        // and decode hard-code; reordering changes what each index means.
        F4.P_2 generatedDescriptor = new F4.P_2("com.lanmevia.customerdisplay.data.PairResponse", pairResponseSerializer, 3);
        generatedDescriptor.m("token", true);
        generatedDescriptor.m("deviceId", true);
        generatedDescriptor.m("fingerprint", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public B4.a_2[] c() {
        a0_2 stringSerializer = a0_2.a;
        return new B4.a_2[]{h0_2.a(stringSerializer), h0_2.a(stringSerializer), h0_2.a(stringSerializer)};
    }

    @Override
    public D4.e_2 d() {
        return app.monitor.PairResponseSerializer.descriptor;
    }

    @Override
    public void a(H4.u_2 encoder, Object value) { // PairResponse
        app.monitor.PairResponse pairResponse = (app.monitor.PairResponse) value;

        i4.h.e(encoder, "encoder");
        i4.h.e(pairResponse, "value");

        F4.P_2 descriptor_l = app.monitor.PairResponseSerializer.descriptor;
        H4.u_2 output = encoder.a(descriptor_l);

        // A field is written when output.u returns true or its value is non-null; otherwise a null
        // field is left out.
        boolean encodeToken = output.u(descriptor_l);
        String fieldValue = pairResponse.token;

        if (encodeToken || fieldValue != null) {
            output.m(descriptor_l, 0, a0_2.a, fieldValue);
        }

        boolean encodeDeviceId = output.u(descriptor_l);
        fieldValue = pairResponse.deviceId;

        if (encodeDeviceId || fieldValue != null) {
            output.m(descriptor_l, 1, a0_2.a, fieldValue);
        }

        boolean encodeFingerprint = output.u(descriptor_l);
        fieldValue = pairResponse.fingerprint;

        if (encodeFingerprint || fieldValue != null) {
            output.m(descriptor_l, 2, a0_2.a, fieldValue);
        }

        // Closes the structure opened by encoder.a with the same descriptor; any new field must be
        // written before this call.
        output.t(descriptor_l);
    }

    @Override
    public Object b(E4.b_2 decoder) { // PairResponse
        i4.h.e(decoder, "decoder");

        F4.P_2 descriptor_l = app.monitor.PairResponseSerializer.descriptor;
        E4.a_2 input = decoder.d(descriptor_l);

        String token = null;
        boolean reading = true;
        String deviceId = null;
        // Bit 1 marks token, 2 deviceId and 4 fingerprint as read; fields never seen stay null in
        // the result.
        int presentMask = 0;
        String fingerprint = null;

        while (reading) {
            // -1 ends the loop; any index outside 0..2 throws B4.d_2.
            int index = input.w(descriptor_l);
            switch (index) {
                default:
                    throw new B4.d_2(index);

                case 2:
                    // The earlier value is passed back in, so if an index repeats, the second read
                    // receives the first value.
                    fingerprint = (String)input.y(descriptor_l, 2, a0_2.a, fingerprint);
                    presentMask |= 4;
                    break;

                case 1:
                    deviceId = (String)input.y(descriptor_l, 1, a0_2.a, deviceId);
                    presentMask |= 2;
                    break;

                case 0:
                    token = (String)input.y(descriptor_l, 0, a0_2.a, token);
                    presentMask |= 1;
                    break;

                case -1:
                    reading = false;
                break;
            }
        }
        input.x(descriptor_l);
        return new app.monitor.PairResponse(presentMask, token, deviceId, fingerprint);
    }
}
