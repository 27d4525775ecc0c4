/*
 * Checks that ErrorClassifier.classify drops errors from timeouts, reset connections and HTTP 401
 * responses and sends the others, including HTTP 500.
 */
package app.telemetry;

import static org.junit.Assert.assertEquals;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.junit.Test;

public class ErrorClassifierTest {
    @Test public void dropsTransientAndAuthErrorsAndSendsTheRest() {
        // The timeout is only the cause, so classify looks past the outer exception.
        assertEquals(ReportAction.DROP, ErrorClassifier.classify(new IllegalStateException("load", new SocketTimeoutException())));
        assertEquals(ReportAction.DROP, ErrorClassifier.classify(new IllegalStateException("x", new SocketException("Connection reset"))));
        // The status is only in the message text, and a 401 counts as an auth error.
        assertEquals(ReportAction.DROP, ErrorClassifier.classify(new IllegalStateException("HTTP 401 from api")));
        assertEquals(ReportAction.SEND, ErrorClassifier.classify(new IllegalStateException("HTTP 500 from api")));
        // A message matching no rule is sent.
        assertEquals(ReportAction.SEND, ErrorClassifier.classify(new IllegalStateException("ET-A test handled error")));
    }
}
