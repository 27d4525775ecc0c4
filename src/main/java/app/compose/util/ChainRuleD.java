package app.compose.util;

import com.google.firebase.encoders.EncoderSupport;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

/** ObjectEncoder whose field description is registered statically; encoding always throws. */
public final class ChainRuleD implements ObjectEncoder {
    /**
     * Shared instance. The static block registers its single-level description once, on class
     * init.
     */
    public static final ChainRuleD INSTANCE = new ChainRuleD();

    static {
        // No nesting here: one Protobuf description carrying AtProtobuf(1).
        EncoderSupport.register(EncoderSupport.describe(Protobuf.class, new AtProtobuf(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        EncoderSupport.requireValue(value);
        ObjectEncoderContext encoderContext = (ObjectEncoderContext) context;
        throw null;
    }
}
