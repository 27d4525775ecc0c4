package app.storage2;

import G4.C_2;
import G4.r_2;
import G4.y_2;

import d0.x_2;

import app.compose.util.v0_2;

public abstract class AuthErrors {
    /**
     * One parser is shared by success parsing and error mapping.
     */
    public static final r_2 JSON = v0_2.a(JsonConfigLambda.instance);

    public static final AuthException errorFromResponse(int i, String str) {
        Object parsed;
        try {
            parsed = G4.m_2.c(JSON.c(str));
        } catch (Throwable th) {
            parsed = U3.a_2.b(th);
        }
        // An unparsable body gives a null json. The code then ends up empty, and the message comes
        // from the status.
        y_2 json = (y_2) (parsed instanceof U3.k_2 ? null : parsed);
        G4.l_2 codeElement;
        if (json != null) {
            codeElement = (G4.l_2) json.get("code");
        } else {
            codeElement = null;
        }
        C_2 codePrimitive;
        // Only primitive values count; an object or array under "code" is ignored.
        if (codeElement instanceof C_2) {
            codePrimitive = (C_2) codeElement;
        } else {
            codePrimitive = null;
        }
        String rawCode;
        String code;
        if (codePrimitive != null && (rawCode = codePrimitive.d()) != null) {
            code = q4.i_2.P(rawCode).toString();
        } else {
            code = null;
        }
        // A switch on a null String throws NullPointerException, so a missing code becomes empty.
        if (code == null) {
            code = "";
        }

        G4.l_2 errorElement;
        if (json != null) {
            errorElement = (G4.l_2) json.get("error");
        } else {
            errorElement = null;
        }
        C_2 errorPrimitive;
        if (errorElement instanceof C_2) {
            errorPrimitive = (C_2) errorElement;
        } else {
            errorPrimitive = null;
        }
        String message;
        if (errorPrimitive != null) {
            String rawError = errorPrimitive.d();
            if (rawError != null) {
                String trimmed = q4.i_2.P(rawError).toString();
                if (trimmed != null) {
                    // An empty error string is treated as absent, and the status-based message is
                    // used.
                    message = trimmed.length() > 0 ? trimmed : null;
                    if (message == null) {
                        message = x_2.b(i, "HTTP ");
                    }
                } else {
                    message = x_2.b(i, "HTTP ");
                }
            } else {
                message = x_2.b(i, "HTTP ");
            }
        } else {
            message = x_2.b(i, "HTTP ");
        }
        // Status 429 wins over any body code and maps to too_many_requests.
        if (i == 429) {
            return new AuthException(4, message);
        }

        switch (code) {
            case "invalid_credentials":
                return new AuthException("invalid_credentials", message, false);
            // These codes break out to the final return and keep their own value, like the
            // explicit cases.
            case "login_code_inactive":
            case "expired_code":
            case "invalid_pin":
            case "pin_required":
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
            // through x_2.b.
            default:
                String fallbackCode;
                if (code.length() == 0) {
                    fallbackCode = x_2.b(i, "http_");
                } else {
                    fallbackCode = code;
                }
                return new AuthException(fallbackCode, message);
        }
        return new AuthException(code, message, false);
    }
}
