/*
 * Builds a token from a header, an unpadded base64url payload and a signature, joined by dots, and
 * checks that JwtDecoder.getClaim reads claims from the middle part. A number comes back as its
 * text. An absent claim, or a string with no dots, gives null rather than an exception.
 */
package app.auth.cognito;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.Test;

public class JwtDecoderTest {
    @Test public void readsClaimsOfTheUnpaddedBase64UrlPayload() {
        String payload = Base64.getUrlEncoder().withoutPadding()
                .encodeToString("{\"sub\":\"u-1\",\"exp\":1000,\"custom:ownerId\":\"o?>\"}".getBytes(StandardCharsets.UTF_8));
        String token = "h." + payload + ".sig";
        assertEquals("1000", JwtDecoder.getClaim(token, "exp"));
        assertEquals("o?>", JwtDecoder.getClaim(token, "custom:ownerId"));
        assertNull(JwtDecoder.getClaim(token, "email"));
        assertNull(JwtDecoder.getClaim("not-a-jwt", "sub"));
    }
}
