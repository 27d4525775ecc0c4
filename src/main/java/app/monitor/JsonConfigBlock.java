/*
 * Supplies Function1 blocks that configure a kotlinx JsonBuilder; ConnectionManager passes
 * CONFIG_3 to Json(Json.Default, ...) so its parser skips unknown keys and accepts lenient input.
 * Each call changes only the builder it is given and returns Unit.INSTANCE, and any of the four
 * constants produces the same settings.
 */
package app.monitor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.serialization.json.JsonBuilder;

/**
 * Every constant runs an identical body, setting ignoreUnknownKeys and isLenient to true on the JsonBuilder it receives, so index
 * only picks which branch runs.
 */
public final class JsonConfigBlock extends Lambda implements Function1 {
    public final int index;

    /**
     * The first argument, 1, is the arity passed to Lambda and matches the single builder argument
     * that invoke takes; the second argument becomes index.
     */
    public static final JsonConfigBlock CONFIG_0 = new JsonConfigBlock(1, 0);
    public static final JsonConfigBlock CONFIG_1 = new JsonConfigBlock(1, 1);
    public static final JsonConfigBlock CONFIG_2 = new JsonConfigBlock(1, 2);
    public static final JsonConfigBlock CONFIG_3 = new JsonConfigBlock(1, 3);

    public JsonConfigBlock(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public Object invoke(Object builder) {
        switch (index) {
            case 0: {
                JsonBuilder json = (JsonBuilder)builder;
                
                // Throws if the builder is null, before any setting is applied; the string is the
                // parameter name reported in the exception.
                Intrinsics.checkNotNullParameter(json, "$this$Json");
                json.setIgnoreUnknownKeys(true);
                json.setLenient(true);
            } break;

            case 1: {
                JsonBuilder json = (JsonBuilder)builder;
                
                Intrinsics.checkNotNullParameter(json, "$this$Json");
                json.setIgnoreUnknownKeys(true);
                json.setLenient(true);
            } break;

            case 2: {
                JsonBuilder json = (JsonBuilder)builder;
                
                Intrinsics.checkNotNullParameter(json, "$this$Json");
                json.setIgnoreUnknownKeys(true);
                json.setLenient(true);
            } break;

            // Any index other than 0, 1 or 2, including the 3 of CONFIG_3, reaches this branch.
            default: {
                JsonBuilder json = (JsonBuilder)builder;
                
                Intrinsics.checkNotNullParameter(json, "$this$Json");
                json.setIgnoreUnknownKeys(true);
                json.setLenient(true);
            } break;
        }

        return Unit.INSTANCE;
    }
}
