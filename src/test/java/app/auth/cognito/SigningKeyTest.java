/*
 * Checks signWithKey against a fixed 32-byte digest, written as 64 hex digits, for a UTF-8 key and
 * message; a change in how either is encoded, or in the algorithm, fails it.
 */
package app.auth.cognito;

import static org.junit.Assert.assertEquals;

import okio.ByteString;
import org.junit.Test;

public class SigningKeyTest {
    @Test public void signsWithHmacSha256() {
        ByteString key = ByteString.encodeUtf8("key");
        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
                PercentEncoder.INSTANCE.signWithKey(key, "The quick brown fox jumps over the lazy dog").hex());
    }
}
