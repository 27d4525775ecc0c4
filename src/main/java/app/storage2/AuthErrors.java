/*
 * Turns a failed HTTP response into an AuthException by reading optional code and error fields
 * from a JSON object body. A body that isn't parseable JSON, or isn't an object, leaves both
 * fields absent. The message is the trimmed error text, or HTTP plus the status. Status 429 is
 * checked first, then the known codes. Any other code is kept as is, and an empty code becomes
 * http_ plus the status.
 */
package app.storage2;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.text.StringsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public abstract class AuthErrors {
    /**
     * Lenient parser that ignores unknown keys, configured by JsonConfigLambda. AuthHttpClient
     * also parses successful bodies with it.
     */
    public static final Json JSON = JsonKt.Json(Json.Default, JsonConfigLambda.instance);

    public static final AuthException errorFromResponse(int status, String body) {
        Object parsed;
        try {
            // getJsonObject throws when the body is valid JSON but not an object, such as an
            // array, so that case also ends as a failure.
            parsed = JsonElementKt.getJsonObject(JSON.parseToJsonElement(body));
        } catch (Throwable th) {
            parsed = ResultKt.createFailure(th);
        }
        // On any parse failure json is null, and both field lookups below fall back.
        JsonObject json = (JsonObject) (parsed instanceof Result.Failure ? null : parsed);
        JsonElement codeElement;
        if (json != null) {
            codeElement = json.get("code");
        } else {
            codeElement = null;
        }
        JsonPrimitive codePrimitive;
        if (codeElement instanceof JsonPrimitive) {
            codePrimitive = (JsonPrimitive) codeElement;
        } else {
            codePrimitive = null;
        }
        String rawCode;
        String code;
        // getContent gives a primitive's text without quotes, so a numeric code 42 becomes the
        // string 42.
        if (codePrimitive != null && (rawCode = codePrimitive.getContent()) != null) {
            code = StringsKt.trim(rawCode).toString();
        } else {
            code = null;
        }
        if (code == null) {
            code = "";
        }

        JsonElement errorElement;
        if (json != null) {
            errorElement = json.get("error");
        } else {
            errorElement = null;
        }
        JsonPrimitive errorPrimitive;
        if (errorElement instanceof JsonPrimitive) {
            errorPrimitive = (JsonPrimitive) errorElement;
        } else {
            errorPrimitive = null;
        }
        String message;
        if (errorPrimitive != null) {
            String rawError = errorPrimitive.getContent();
            if (rawError != null) {
                String trimmed = StringsKt.trim(rawError).toString();
                if (trimmed != null) {
                    // A blank error such as spaces trims to empty and falls back. For example,
                    // status 503 with no usable error gives the message HTTP 503.
                    message = trimmed.length() > 0 ? trimmed : null;
                    if (message == null) {
                        message = "HTTP " + status;
                    }
                } else {
                    message = "HTTP " + status;
                }
            } else {
                message = "HTTP " + status;
            }
        } else {
            message = "HTTP " + status;
        }
        // Status 429 wins over any code in the body and becomes too_many_requests through the int
        // constructor.
        if (status == 429) {
            return new AuthException(4, message);
        }

        // Example: status 401 with code invalid_token gives invalid_token, and status 500 with no
        // code gives http_500.
        switch (code) {
            case "invalid_credentials":
                return new AuthException("invalid_credentials", message, false);
            case "login_code_inactive":
            case "expired_code":
            case "invalid_pin":
            case "pin_required":
                // These four codes leave the switch and keep their own value through the return
                // after it.
                break;
            case "invalid_token":
                return new AuthException("invalid_token", message, false);
            case "too_many_requests":
                return new AuthException(4, message);
            case "user_disabled":
                return new AuthException("user_disabled", message, false);
            case "user_not_found":
                return new AuthException("user_not_found", message, false);
            // Unknown codes keep their value. With no code at all, one is derived from the status
            // as http_ and the status.
            default:
                String fallbackCode;
                if (code.length() == 0) {
                    fallbackCode = "http_" + status;
                } else {
                    fallbackCode = code;
                }
                return new AuthException(fallbackCode, message);
        }
        return new AuthException(code, message, false);
    }
}
