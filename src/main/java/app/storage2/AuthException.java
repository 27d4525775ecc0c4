package app.storage2;

import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Checked exception that carries a code for callers to branch on beside the message.
 */
public final class AuthException extends IOException {
    public final String code;

    public AuthException(String str, String str2, boolean z) {
        super(str2);
        this.code = str;
    }

    /**
     * Passing 4 selects too_many_requests; any other int gives invalid_response.
     */
    public AuthException(int i, String str) {
        this(i == 4 ? "too_many_requests" : "invalid_response", checkParam(str, "message"), false);
    }

    public AuthException(String str, String str2) {
        this(checkParam(str, "code"), checkParam(str2, "message"), false);
    }

    private static String checkParam(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, str2);
        return str;
    }
}
