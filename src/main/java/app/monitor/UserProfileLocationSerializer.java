/*
 * Converts UserProfileLocation to and from kotlinx.serialization structures through a
 * three-element descriptor, all optional: name and domainName are nullable strings and active is a
 * nullable boolean. UserProfile's map serializer uses INSTANCE for each map value, so every
 * location in a profile passes through serialize and deserialize here. Writing emits elements in
 * index order and drops null ones unless the encoder asks for defaults. Reading accepts elements
 * in any order and records each one it sees in a bit mask passed to the constructor.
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
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class UserProfileLocationSerializer implements GeneratedSerializer {

    public static final UserProfileLocationSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serializer is created before its descriptor so that it can be passed to the
        // descriptor constructor.
        UserProfileLocationSerializer userProfileLocationSerializer = new UserProfileLocationSerializer();
        INSTANCE = userProfileLocationSerializer;
        // Indices follow this order: name 0, domainName 1, active 2. childSerializers(), encode and decode all
        // rely on it.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.lanmevia.customerdisplay.data.UserProfileLocation", userProfileLocationSerializer, 3);
        // The true argument marks each element as optional; deserialize does not check for missing
        // elements, so an empty object decodes to a location with every field null.
        generatedDescriptor.addElement("name", true);
        generatedDescriptor.addElement("domainName", true);
        generatedDescriptor.addElement("active", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // active is the only element not built on StringSerializer.INSTANCE, so its position must stay third.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        // A value of another type throws ClassCastException here; a null value passes the cast and
        // fails checkNotNullParameter below.
        UserProfileLocation location = (UserProfileLocation) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(location, "value");
        // This local shadows the static field of the same name, which is why the calls below spell
        // out UserProfileLocationSerializer.descriptor; both refer to one object.
        PluginGeneratedSerialDescriptor descriptor = UserProfileLocationSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);

        // Each field is written only if output.shouldEncodeElementDefault returns true or the field is non-null, so any
        // null field, including active, can be left out.
        boolean encodeName = output.shouldEncodeElementDefault(UserProfileLocationSerializer.descriptor, 0);
        String name = location.name;
        if (encodeName || name != null) {
            output.encodeNullableSerializableElement(UserProfileLocationSerializer.descriptor, 0, StringSerializer.INSTANCE, name);
        }
        boolean encodeDomainName = output.shouldEncodeElementDefault(UserProfileLocationSerializer.descriptor, 1);
        String domainName = location.domainName;
        if (encodeDomainName || domainName != null) {
            output.encodeNullableSerializableElement(UserProfileLocationSerializer.descriptor, 1, StringSerializer.INSTANCE, domainName);
        }
        boolean encodeActive = output.shouldEncodeElementDefault(UserProfileLocationSerializer.descriptor, 2);
        Boolean active = location.active;
        // Example: active false is non-null, so it is written even when shouldEncodeElementDefault
        // returns false; only a null active is skipped.
        if (encodeActive || active != null) {
            output.encodeNullableSerializableElement(UserProfileLocationSerializer.descriptor, 2, BooleanSerializer.INSTANCE, active);
        }
        // Closes the structure with the same descriptor that beginStructure received, after all
        // three elements have been considered.
        output.endStructure(UserProfileLocationSerializer.descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) { // decoder
        Intrinsics.checkNotNullParameter(decoder, "decoder");

        PluginGeneratedSerialDescriptor serialDescriptor = app.monitor.UserProfileLocationSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDescriptor);

        String name = null;
        boolean reading = true;
        String domainName = null;
        // presentMask collects bit 1, 2 or 4 as name, domainName or active is read; input that
        // holds only active leaves it at 4.
        int presentMask = 0;
        Boolean active = null;

        while (reading) {
            int index = input.decodeElementIndex(app.monitor.UserProfileLocationSerializer.descriptor);

            // Cases match by value, so their order here does not matter; any index outside -1..2
            // throws UnknownFieldException.
            switch (index) {
                case -1:
                    reading = false;
                break;

                case 2:
                    // The value read so far for this element is passed in as the previous value.
                    active = (Boolean)input.decodeNullableSerializableElement(app.monitor.UserProfileLocationSerializer.descriptor,
                                          2,
                                          BooleanSerializer.INSTANCE,
                                          active);
                    presentMask |= 4;
                break;

                case 1:
                    domainName = (String)input.decodeNullableSerializableElement(app.monitor.UserProfileLocationSerializer.descriptor,
                                            1,
                                            StringSerializer.INSTANCE,
                                            domainName);
                    presentMask |= 2;
                break;

                case 0:
                    name = (String)input.decodeNullableSerializableElement(app.monitor.UserProfileLocationSerializer.descriptor,
                                           0,
                                           StringSerializer.INSTANCE,
                                           name);
                    presentMask |= 1;
                break;

                default:
                    throw new UnknownFieldException(index);
            }
        }
        input.endStructure(app.monitor.UserProfileLocationSerializer.descriptor);
        // Fields whose bits are clear become null, so a location read from an object with no keys
        // equals one built with mask 0.
        return new app.monitor.UserProfileLocation(presentMask, name, domainName, active);
    }
}
