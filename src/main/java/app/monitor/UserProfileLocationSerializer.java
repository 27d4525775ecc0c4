package app.monitor;

import F4.a0_2;

import app.compose.util.h0_2;

public final class UserProfileLocationSerializer implements F4.w_2 {

    public static final UserProfileLocationSerializer INSTANCE;
    public static final F4.P_2 descriptor;

    static {
        UserProfileLocationSerializer userProfileLocationSerializer = new UserProfileLocationSerializer();
        INSTANCE = userProfileLocationSerializer;
        // Indices follow this order: name 0, domainName 1, active 2. c(), encode and decode all
        // rely on it.
        F4.P_2 generatedDescriptor = new F4.P_2("com.lanmevia.customerdisplay.data.UserProfileLocation", userProfileLocationSerializer, 3);
        generatedDescriptor.m("name", true);
        generatedDescriptor.m("domainName", true);
        generatedDescriptor.m("active", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public B4.a_2[] c() {
        a0_2 stringSerializer = a0_2.a;
        // active is the only element not built on a0_2.a, so its position must stay third.
        return new B4.a_2[]{h0_2.a(stringSerializer), h0_2.a(stringSerializer), h0_2.a(F4.f.a)};
    }

    @Override
    public D4.e_2 d() {
        return descriptor;
    }

    @Override
    public void a(H4.u_2 encoder, Object value) {
        UserProfileLocation location = (UserProfileLocation) value;
        i4.h.e(encoder, "encoder");
        i4.h.e(location, "value");
        F4.P_2 descriptor = UserProfileLocationSerializer.descriptor;
        H4.u_2 output = encoder.a(descriptor);

        // Each field is written only if output.u returns true or the field is non-null, so any
        // null field, including active, can be left out.
        boolean encodeName = output.u(UserProfileLocationSerializer.descriptor);
        String name = location.name;
        if (encodeName || name != null) {
            output.m(UserProfileLocationSerializer.descriptor, 0, a0_2.a, name);
        }
        boolean encodeDomainName = output.u(UserProfileLocationSerializer.descriptor);
        String domainName = location.domainName;
        if (encodeDomainName || domainName != null) {
            output.m(UserProfileLocationSerializer.descriptor, 1, a0_2.a, domainName);
        }
        boolean encodeActive = output.u(UserProfileLocationSerializer.descriptor);
        Boolean active = location.active;
        if (encodeActive || active != null) {
            output.m(UserProfileLocationSerializer.descriptor, 2, F4.f.a, active);
        }
        // Must come after the last field write.
        output.t(UserProfileLocationSerializer.descriptor);
    }

    @Override
    public Object b(E4.b_2 decoder) { // decoder
        i4.h.e(decoder, "decoder");

        F4.P_2 descriptor_l = app.monitor.UserProfileLocationSerializer.descriptor;
        E4.a_2 input = decoder.d(descriptor_l);

        String name = null;
        boolean reading = true;
        String domainName = null;
        // Bits: 1 name, 2 domainName, 4 active. Example: reading name and active gives 5, so
        // domainName stays null.
        int presentMask = 0;
        Boolean active = null;

        while (reading) {
            int index = input.w(app.monitor.UserProfileLocationSerializer.descriptor);

            // Cases match by value, so their order here does not matter; any index outside -1..2
            // throws B4.d_2.
            switch (index) {
                case -1:
                    reading = false;
                break;

                case 2:
                    // Passing the previous active back means a repeated index receives the earlier
                    // value.
                    active = (Boolean)input.y(app.monitor.UserProfileLocationSerializer.descriptor,
                                          2,
                                          F4.f.a,
                                          active);
                    presentMask |= 4;
                break;

                case 1:
                    domainName = (String)input.y(app.monitor.UserProfileLocationSerializer.descriptor,
                                            1,
                                            a0_2.a,
                                            domainName);
                    presentMask |= 2;
                break;

                case 0:
                    name = (String)input.y(app.monitor.UserProfileLocationSerializer.descriptor,
                                           0,
                                           a0_2.a,
                                           name);
                    presentMask |= 1;
                break;

                default:
                    throw new B4.d_2(index);
            }
        }
        input.x(app.monitor.UserProfileLocationSerializer.descriptor);
        return new app.monitor.UserProfileLocation(presentMask, name, domainName, active);
    }
}
