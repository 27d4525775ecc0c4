/*
 * Pulls a single claim out of a JWT payload as text. It decodes the middle dot-separated segment
 * from base64url and parses it as JSON with a shared codec. Any decode or parse failure along the
 * way yields null rather than an exception.
 */
package app.auth.cognito;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import okio.ByteString;
import kotlinx.serialization.json.JsonKt;

public abstract class JwtDecoder {
    public static final Json jsonCodec = JsonKt.Json(Json.Default, AuthLambdas.JSON_CONFIG);

    public JwtDecoder() {
    }

    /**
     * Reads a claim from the payload of a JWT without verifying its signature.
     * Returns null when the token cannot be decoded or the claim is not a primitive.
     */
    public static String getClaim(String token, String claim) {
        Intrinsics.checkNotNullParameter(token, "token");
        JsonObject payload;
        decode: {
            Object parsed;
            try {
                // Takes the second segment: for a.b.c that is b, while a token without a dot has
                // no second segment and yields null.
                String encoded = CollectionsKt.getOrNull(StringsKt.split(token, new char[]{'.'}, false, 0), 1);
                if (encoded == null) {
                    payload = null;
                    break decode;
                }
                // base64url to base64, padded to a multiple of four
                String standard = encoded.replace('-', '+');
                String base64 = standard.replace('_', '/');
                // Padding example: a 10-character segment leaves remainder 2, so two = signs are
                // appended to reach 12.
                int remainder = base64.length() % 4;
                ByteString bytes = ByteString.decodeBase64(remainder != 0 ? base64 + StringsKt.repeat("=", 4 - remainder) : base64);
                if (bytes == null) {
                    payload = null;
                    break decode;
                }
                JsonElement element = jsonCodec.parseToJsonElement(bytes.utf8());
                if (element instanceof JsonObject) {
                    parsed = element;
                } else {
                    parsed = null;
                }
            } catch (Throwable e) {
                parsed = ResultKt.createFailure(e);
            }
            payload = (JsonObject) (parsed instanceof Result.Failure ? null : parsed);
        }
        JsonElement value;
        if (payload != null) {
            value = payload.get(claim);
        } else {
            value = null;
        }
        JsonPrimitive primitive;
        if (value instanceof JsonPrimitive) {
            primitive = (JsonPrimitive) value;
        } else {
            primitive = null;
        }
        // getContent gives string claims without quotes and numbers as their text, so exp comes
        // back as digits ready for toLongOrNull.
        return primitive != null ? primitive.getContent() : null;
    }
}
