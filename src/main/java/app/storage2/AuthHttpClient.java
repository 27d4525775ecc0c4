package app.storage2;

import G4.y_2;

import J4.s_2;
import J4.u_2;
import J4.z_2;

import brand.routing.BrandInfo;

import app.auth.cognito.HttpClientHolder;

import app.compose.util.G0_2;
import app.compose.util.L6;
import app.compose.util.h7;

/**
 * Posts JSON bodies to paths under the brand's apiBase and parses the reply as JSON.
 */
public final class AuthHttpClient {
    public final BrandInfo brand;
    public final s_2 http;
    public final String baseUrl;

    public AuthHttpClient(BrandInfo brandInfo) {
        s_2 client = HttpClientHolder.getClient();
        String str = brandInfo.apiBase;
        i4.h.e(brandInfo, "brand");
        i4.h.e(client, "http");
        i4.h.e(str, "baseUrl");
        this.brand = brandInfo;
        this.http = client;
        this.baseUrl = q4.i_2.Q(str, '/');
    }

    public static final y_2 postJson(AuthHttpClient authHttpClient, String str, y_2 requestBody) {
        try {
            authHttpClient.getClass();
            u_2 requestBuilder = new u_2();
            // Paths are appended as given, so callers pass them with a leading slash, e.g.
            // "/auth/refresh".
            requestBuilder.e(authHttpClient.baseUrl + str);
            requestBuilder.d("POST", G0_2.a(requestBody.toString(), JsonMediaTypes.JSON_MEDIA_TYPE));
            J4.y_2 response = authHttpClient.http.b(requestBuilder.b()).f();
            y_2 result;
            try {
                h7.b(J4.y_2.c(response, "Date"));
                z_2 responseBody = response.U;
                String m = responseBody != null ? responseBody.m() : null;
                if (m == null) {
                    // A missing body becomes empty text, so error mapping always gets a string.
                    m = "";
                }
                boolean d = response.d();
                int i = response.R;
                if (d) {
                    Object parsed;
                    // A parse failure is captured and reported as invalid_response, not as the
                    // parser's own exception.
                    try {
                        parsed = G4.m_2.c(AuthErrors.JSON.c(m));
                    } catch (Throwable th) {
                        parsed = U3.a_2.b(th);
                    }
                    if (U3.l_2.a(parsed) != null) {
                        throw new AuthException("invalid_response", "malformed JSON response body");
                    }
                    result = (y_2) parsed;
                } else {
                    String retryAfter = J4.y_2.c(response, "Retry-After");
                    if (retryAfter != null) {
                        String trimmed = q4.i_2.P(retryAfter).toString();
                        if (trimmed != null) {
                            q4.p_2.e(trimmed);
                        }
                    }
                    // Non-success replies always throw. errorFromResponse turns the status and
                    // body into a code.
                    throw AuthErrors.errorFromResponse(i, m);
                }
            } catch (Throwable th4) {
                // L6.a runs exactly once, with the cause on failure and with null on success.
                L6.a(response, th4);
                throw th4;
            }
            L6.a(response, null);
            return result;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
