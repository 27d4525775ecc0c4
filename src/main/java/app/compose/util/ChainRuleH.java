package app.compose.util;

import com.google.firebase.encoders.EncoderSupport;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/** ObjectEncoder whose nested field description is registered statically; encoding always throws. */
public final class ChainRuleH implements ObjectEncoder {
    /**
     * Shared instance. The static block registers the description once, when the class is
     * initialised.
     */
    public static final ChainRuleH INSTANCE = new ChainRuleH();

    static {
        // Five nested Protobuf descriptions: the innermost carries AtProtobuf(1), and the wrappers
        // carry 2, 3, 4 and 5 going outward.
        EncoderSupport.register(EncoderSupport.describe(Protobuf.class,
                EncoderSupport.nest(EncoderSupport.describe(Protobuf.class,
                EncoderSupport.nest(EncoderSupport.describe(Protobuf.class,
                EncoderSupport.nest(EncoderSupport.describe(Protobuf.class,
                EncoderSupport.nest(EncoderSupport.describe(Protobuf.class, new AtProtobuf(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EncoderSupport.requireValue(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
