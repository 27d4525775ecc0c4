/*
 * Converts UserProfile to and from kotlinx.serialization structures through a one-element
 * descriptor. Its only optional element, locations, is a map from String keys to
 * UserProfileLocation values. Both directions use the map serializer held in
 * UserProfile.childSerializers, so UserProfileLocationSerializer handles each map value. serialize
 * writes the map inside one structure when it is non-null or defaults are requested. deserialize
 * loops until index -1 and marks the map present once it is read.
 */
package app.monitor;


import java.util.Map;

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

public final class UserProfileSerializer implements GeneratedSerializer {
    public static final UserProfileSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        UserProfileSerializer userProfileSerializer = new UserProfileSerializer();
        INSTANCE = userProfileSerializer;
        // Sized for one element, matching the single addElement call below.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lanmevia.customerdisplay.data.UserProfile", userProfileSerializer, 1);
        generatedDescriptor.addElement("locations", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        // Only the whole map is made nullable; the keys and values inside it stay non-null, as the
        // shared map serializer defines them.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(UserProfile.childSerializers[0])};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) { // encoder, value
        // A null value passes this cast and then fails checkNotNullParameter.
        UserProfile userProfile = (UserProfile) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(userProfile, "value");

        PluginGeneratedSerialDescriptor serialDescriptor = app.monitor.UserProfileSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDescriptor);

        boolean encodeLocations = output.shouldEncodeElementDefault(app.monitor.UserProfileSerializer.descriptor, 0);
        Map map = userProfile.locations;

        // A null map is skipped unless output.shouldEncodeElementDefault returns true.
        if (encodeLocations || map != null) {
            output.encodeNullableSerializableElement(app.monitor.UserProfileSerializer.descriptor, 0, UserProfile.childSerializers[0], map);
        }

        output.endStructure(app.monitor.UserProfileSerializer.descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDescriptor = app.monitor.UserProfileSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);

        boolean reading = true;
        Map map = null;
        int presentMask = 0;

        while (reading) { 
            int index = input.decodeElementIndex(app.monitor.UserProfileSerializer.descriptor);
            if (index == -1) {
                reading = false;
                continue;
            }
            // Index -1 stops reading; any index other than 0 throws UnknownFieldException.
            if (index != 0) {
                throw new UnknownFieldException(index);
            }
            map = (Map)input.decodeNullableSerializableElement(app.monitor.UserProfileSerializer.descriptor, 0, UserProfile.childSerializers[0], map);
            // Set to 1 rather than or-ed because bit 1 is the only bit; a second locations element
            // still leaves it at 1.
            presentMask = 1;
        }

        input.endStructure(app.monitor.UserProfileSerializer.descriptor);
        // When no locations key is read, presentMask is 0 and the profile holds a null map rather
        // than an empty one.
        return new UserProfile(presentMask, map);
    }
}
