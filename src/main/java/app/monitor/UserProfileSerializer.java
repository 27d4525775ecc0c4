package app.monitor;

import com.lanmevia.customerdisplay.data.UserProfile$Companion;

import java.util.Map;

import app.compose.util.h0_2;

/**
 * One element, locations at index 0: a map whose values go through UserProfileLocationSerializer.
 */
public final class UserProfileSerializer implements F4.w_2 {
    public static final UserProfileSerializer INSTANCE;
    public static final F4.P_2 descriptor;

    static {
        UserProfileSerializer userProfileSerializer = new UserProfileSerializer();
        INSTANCE = userProfileSerializer;
        F4.P_2 generatedDescriptor = new F4.P_2("com.lanmevia.customerdisplay.data.UserProfile", userProfileSerializer, 1);
        generatedDescriptor.m("locations", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public B4.a_2[] c() {
        // Shares UserProfile.childSerializers[0] with encode and decode; keep the index in step
        // with the descriptor.
        return new B4.a_2[]{h0_2.a(UserProfile.childSerializers[0])};
    }

    @Override
    public D4.e_2 d() {
        return descriptor;
    }

    @Override
    public void a(H4.u_2 encoder, Object value) { // encoder, value
        UserProfile userProfile = (UserProfile) value;
        i4.h.e(encoder, "encoder");
        i4.h.e(userProfile, "value");

        F4.P_2 descriptor_l = app.monitor.UserProfileSerializer.descriptor;
        H4.u_2 output = encoder.a(descriptor_l);

        UserProfile$Companion companion = UserProfile.Companion;

        boolean encodeLocations = output.u(app.monitor.UserProfileSerializer.descriptor);
        Map map = userProfile.locations;

        // A null map is skipped unless output.u returns true.
        if (encodeLocations || map != null) {
            output.m(app.monitor.UserProfileSerializer.descriptor, 0, UserProfile.childSerializers[0], map);
        }

        output.t(app.monitor.UserProfileSerializer.descriptor);
    }

    @Override
    public Object b(E4.b_2 decoder) {
        i4.h.e(decoder, "decoder");

        F4.P_2 descriptor_l = app.monitor.UserProfileSerializer.descriptor;
        E4.a_2 input = decoder.d(descriptor_l);

        boolean reading = true;
        Map map = null;
        int presentMask = 0;

        while (reading) { 
            int index = input.w(app.monitor.UserProfileSerializer.descriptor);
            if (index == -1) {
                reading = false;
                continue;
            }
            // Index -1 stops reading; any index other than 0 throws B4.d_2.
            if (index != 0) {
                throw new B4.d_2(index);
            }
            map = (Map)input.y(app.monitor.UserProfileSerializer.descriptor, 0, UserProfile.childSerializers[0], map);
            // Assignment instead of OR works only while locations is the sole field.
            presentMask = 1;
        }

        input.x(app.monitor.UserProfileSerializer.descriptor);
        return new UserProfile(presentMask, map);
    }
}
