/*
 * IOException that carries a code string alongside its message. The int constructor maps kind 4 to
 * too_many_requests and any other kind to invalid_response.
 */
package app.storage2;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

public final class AuthException extends IOException {
    public final String code;

    /**
     * The boolean is ignored. This constructor does no null checks, unlike the other two.
     */
    public AuthException(String code, String message, boolean unused) {
        super(message);
        this.code = code;
    }

    public AuthException(int kind, String message) {
        this(kind == 4 ? "too_many_requests" : "invalid_response", checkParam(message, "message"), false);
    }

    public AuthException(String code, String message) {
        this(checkParam(code, "code"), checkParam(message, "message"), false);
    }

    private static String checkParam(String value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return value;
    }
}
