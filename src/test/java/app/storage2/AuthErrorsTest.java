/*
 * Checks how AuthErrors.errorFromResponse turns an HTTP status and JSON body into an AuthException
 * code and message.
 */
package app.storage2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AuthErrorsTest {
    @Test public void mapsStatusAndBodyToACode() {
        // On a 401, the body's code and error fields are used as they are.
        AuthException rejected = AuthErrors.errorFromResponse(401, "{\"code\":\"invalid_token\",\"error\":\"expired\"}");
        assertEquals("invalid_token", rejected.code);
        assertEquals("expired", rejected.getMessage());
        // On a 429 the code is too_many_requests, whatever code the body names.
        assertEquals("too_many_requests", AuthErrors.errorFromResponse(429, "{\"code\":\"user_disabled\"}").code);
        // A body that is not JSON falls back to http_ plus the status, with HTTP and the status as
        // the message.
        AuthException unparsable = AuthErrors.errorFromResponse(502, "<html>");
        assertEquals("http_502", unparsable.code);
        assertEquals("HTTP 502", unparsable.getMessage());
    }
}
