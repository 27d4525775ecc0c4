package app.telemetry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

/**
 * Decides whether an exception is worth reporting: SEND unless some check along its cause chain
 * returns DROP first.
 */
public abstract class ErrorClassifier {
    /**
     * Matched by class name against the class and every superclass, so subclasses also count.
     * Names are strings, so the listed libraries need not be on the classpath.
     */
    public static final Set transientExceptions = SetsKt.setOf(new String[]{
            "java.net.UnknownHostException", "java.net.ConnectException",
            "java.net.NoRouteToHostException", "java.net.SocketTimeoutException",
            "java.net.PortUnreachableException", "java.io.InterruptedIOException",
            "java.nio.channels.UnresolvedAddressException",
            "okhttp3.internal.http2.StreamResetException",
            "okhttp3.internal.http2.ConnectionShutdownException"});

    public static final Set cancellationExceptions = SetsKt.setOf(new String[]{
            "java.util.concurrent.CancellationException",
            "kotlinx.coroutines.JobCancellationException",
            "kotlinx.coroutines.TimeoutCancellationException",
            "java.lang.InterruptedException"});

    /**
     * Matched by exact class name only, and they drop only when the message also matches
     * connectionErrorPattern.
     */
    public static final Set ioExceptions = SetsKt.setOf(new String[]{
            "java.net.SocketException", "java.io.IOException", "java.io.EOFException",
            "javax.net.ssl.SSLException", "javax.net.ssl.SSLHandshakeException",
            "javax.net.ssl.SSLProtocolException"});

    public static final Regex connectionErrorPattern = new Regex(
            "(?i)(connection (reset|abort|refused|closed)|broken pipe|" +
                    "software caused connection abort|network is unreachable|" +
                    "unexpected end of stream|stream was reset|failed to connect|" +
                    "unable to resolve host|timeout|timed out|no address associated|" +
                    "canceled|cancelled|socket closed|enetunreach|econnreset)");

    /**
     * Group 1 is the three-digit code: "HTTP/1.1 503" gives 503, "HTTP 404" gives 404, "HTTP/2
     * 500" gives 500.
     */
    public static final Regex httpStatusPattern = new Regex("(?i)\\bHTTP[ /]?(?:1\\.1 |2 )?(\\d{3})\\b");

    // exception class name -> status codes for which the error is not reported
    public static final ConcurrentHashMap statusCodeRules = new ConcurrentHashMap();

    /**
     * Checks run in a fixed order: exception types across the whole chain, then the first status
     * code found, then statusCodeRules. The first DROP wins.
     */
    public static ReportAction classify(IllegalStateException e) {
        int match;
        Integer code;
        // cause chain, at most six entries, stopping at a cycle
        ArrayList hops = new ArrayList();
        Throwable exception = e;
        // The size check lets at most six entries in. Cycles are detected by identity, so a cause
        // that points back into the chain ends the walk.
        while (exception != null && hops.size() <= 5) {
            boolean alreadyVisited = false;
            if (!hops.isEmpty()) {
                Iterator it = hops.iterator();
                while (it.hasNext()) {
                    if (it.next() == exception) {
                        alreadyVisited = true;
                        break;
                    }
                }
            }
            if (alreadyVisited) break;
            hops.add(exception);
            exception = exception.getCause();
        }

        Iterator it2 = hops.iterator();
        while (it2.hasNext()) {
            Throwable cause = (Throwable) it2.next();

            Class clazz = cause.getClass();
            while (true) {
                if (clazz == null) {
                    match = 0;
                    break;
                }
                match = cancellationExceptions.contains(clazz.getName()) ? 1 : 0;
                if (match != 0) break;
                clazz = clazz.getSuperclass();
            }
            if (match != 0) return ReportAction.DROP;

            Class clazz2 = cause.getClass();
            while (true) {
                if (clazz2 == null) {
                    match = 0;
                    break;
                }
                match = transientExceptions.contains(clazz2.getName()) ? 1 : 0;
                if (match != 0) break;
                clazz2 = clazz2.getSuperclass();
            }
            if (match != 0) return ReportAction.DROP;

            // Exact class only; a null message is tested as "".
            if (ioExceptions.contains(cause.getClass().getName())) {
                String message = cause.getMessage();
                if (message == null) message = "";
                if (connectionErrorPattern.containsMatchIn(message)) return ReportAction.DROP;
            }
        }

        ArrayList httpHops = new ArrayList();
        Throwable httpException = e;
        while (httpException != null && httpHops.size() <= 5) {
            boolean alreadyVisited = false;
            if (!httpHops.isEmpty()) {
                Iterator it = httpHops.iterator();
                while (it.hasNext()) {
                    if (it.next() == httpException) {
                        alreadyVisited = true;
                        break;
                    }
                }
            }
            if (alreadyVisited) break;
            httpHops.add(httpException);
            httpException = httpException.getCause();
        }
        Iterator it3 = httpHops.iterator();
        while (true) {
            if (!it3.hasNext()) {
                code = null;
                break;
            }
            Throwable cause = (Throwable) it3.next();
            // Holds the fully qualified name from getName.
            String simpleName = cause.getClass().getName();
            Integer code2 = null;
            // Reflection is tried only on classes whose names pass the "Http" or "Api" check.
            if (StringsKt.contains(simpleName, "Http", true) || StringsKt.contains(simpleName, "Api", true)) {
                code2 = extractStatusCode(cause);
            }
            // The first hop that yields a code ends the search, and a reflected code takes
            // precedence over one in the message.
            if (code2 != null) {
                code = code2;
                break;
            }
            String message = cause.getMessage();
            if (message == null) message = "";
            MatchResult matchResult = httpStatusPattern.find(message, 0);
            if (matchResult != null) {
                Object statusText = ((List) matchResult.getGroupValues()).get(1);

                // A message match ends the search even when this parse gives null.
                Integer matched = StringsKt.toIntOrNull((String) statusText);
                code = matched;
                break;
            }
        }

        if (code != null) {
            int c = code;
            // These codes drop regardless of statusCodeRules.
            if (c == 0 || c == 401 || c == 408 || c == 499) {
                return ReportAction.DROP;
            }
        }

        // A rule keyed on a base class also covers its subclasses. Only a reflected status code is
        // compared, never one taken from the message.
        ConcurrentHashMap rules = statusCodeRules;
        // With no rules, the chain walk is skipped.
        if (!rules.isEmpty()) {
            ArrayList ruleHops = new ArrayList();
            Throwable ruleException = e;
            while (ruleException != null && ruleHops.size() <= 5) {
                boolean alreadyVisited = false;
                if (!ruleHops.isEmpty()) {
                    Iterator it = ruleHops.iterator();
                    while (it.hasNext()) {
                        if (it.next() == ruleException) {
                            alreadyVisited = true;
                            break;
                        }
                    }
                }
                if (alreadyVisited) break;
                ruleHops.add(ruleException);
                ruleException = ruleException.getCause();
            }

            Iterator it4 = ruleHops.iterator();
            while (it4.hasNext()) {
                Throwable ruleCause = (Throwable) it4.next();

                Class clazz3 = ruleCause.getClass();
                while (clazz3 != null) {
                    Set allowed = (Set) rules.get(clazz3.getName());
                    if (allowed != null) {
                        Integer sc = extractStatusCode(ruleCause);
                        if (sc != null && allowed.contains(sc)) {
                            return ReportAction.DROP;
                        }
                    }
                    clazz3 = clazz3.getSuperclass();
                }
            }
        }
        return ReportAction.SEND;
    }

    /**
     * Tries each no-argument public method name in order. Only an Integer result within 100..599
     * is accepted, so Long or String codes are ignored. Returns null when nothing qualifies.
     */
    public static Integer extractStatusCode(Throwable obj) {
        Iterator it = CollectionsKt.listOf(new String[]{"code", "getCode", "getStatus", "getStatusCode", "status"}).iterator();
        while (it.hasNext()) {
            Object member = it.next();

            Object value = null;
            try {
                // "code" and "status" are looked up as methods, not fields.
                Method m = obj.getClass().getMethod((String) member, new Class[0]);
                if (m.getParameterTypes().length != 0) m = null;
                if (m != null) value = m.invoke(obj, new Object[0]);
            } catch (Exception e) {
                // no such accessor or not invocable; try the next name
            }

            Integer code = (value instanceof Integer) ? (Integer) value : null;
            if (code != null) {
                int c = ((Number) code).intValue();
                if (100 <= c && c < 600) return code;
            }
        }
        return null;
    }
}
