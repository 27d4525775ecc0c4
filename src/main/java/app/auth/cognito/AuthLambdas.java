package app.auth.cognito;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.json.JsonBuilder;

/** The JSON settings of the token decoding: unknown keys are ignored and the input may be lenient. */
public final class AuthLambdas {
    public static final Function1<JsonBuilder, Unit> JSON_CONFIG = builder -> {
        builder.setIgnoreUnknownKeys(true);
        builder.setLenient(true);
        return Unit.INSTANCE;
    };

    private AuthLambdas() {
    }
}
