/*
 * Decides whether an error is worth reporting (SEND) or should be ignored (DROP) by walking its
 * cause chain. The chain is collected by identity, up to six throwables, and stops early at a
 * cause already seen. It is rebuilt the same way for each of three passes. The first pass checks
 * each cause for cancellation, transient network and connection-worded IO failures. The second
 * finds one HTTP status by reflection or from a message. The third applies caller-registered
 * per-class rules from statusCodeRules. The first match in any pass returns DROP; only an error
 * that clears all three passes yields SEND.
 */
package app.telemetry;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public abstract class ErrorClassifier {
    /**
     * Matched against the class and each of its superclasses, so subclasses of these types are
     * dropped too.
     */
    public static final Set transientExceptions = SetsKt.setOf(new String[]{
            "java.net.UnknownHostException", "java.net.ConnectException",
            "java.net.NoRouteToHostException", "java.net.SocketTimeoutException",
            "java.net.PortUnreachableException", "java.io.InterruptedIOException",
            "java.nio.channels.UnresolvedAddressException",
            "okhttp3.internal.http2.StreamResetException",
            "okhttp3.internal.http2.ConnectionShutdownException"});

    /**
     * Also matched through the superclass chain, and checked before the transient set for each
     * cause.
     */
    public static final Set cancellationExceptions = SetsKt.setOf(new String[]{
            "java.util.concurrent.CancellationException",
            "kotlinx.coroutines.JobCancellationException",
            "kotlinx.coroutines.TimeoutCancellationException",
            "java.lang.InterruptedException"});

    /**
     * Matched on the exact class name only, not superclasses. A match drops the error only when
     * its message also fits connectionErrorPattern.
     */
    public static final Set ioExceptions = SetsKt.setOf(new String[]{
            "java.net.SocketException", "java.io.IOException", "java.io.EOFException",
            "javax.net.ssl.SSLException", "javax.net.ssl.SSLHandshakeException",
            "javax.net.ssl.SSLProtocolException"});

    /**
     * Case-insensitive phrases matched anywhere in the message; for example "Read timed out" and
     * "Connection reset by peer" both qualify.
     */
    public static final Regex connectionErrorPattern = new Regex(
            "(?i)(connection (reset|abort|refused|closed)|broken pipe|" +
                    "software caused connection abort|network is unreachable|" +
                    "unexpected end of stream|stream was reset|failed to connect|" +
                    "unable to resolve host|timeout|timed out|no address associated|" +
                    "canceled|cancelled|socket closed|enetunreach|econnreset)");

    /**
     * Finds three digits after "HTTP", with an optional space or slash and an optional "1.1 " or
     * "2 "; group 1 is the code. For example "HTTP/1.1 503 Service" yields 503, and "HTTP 404"
     * yields 404.
     */
    public static final Regex httpStatusPattern = new Regex("(?i)\\bHTTP[ /]?(?:1\\.1 |2 )?(\\d{3})\\b");

    // exception class name -> status codes for which the error is not reported
    public static final ConcurrentHashMap statusCodeRules = new ConcurrentHashMap();

    public static ReportAction classify(IllegalStateException e) {
        int match;
        Integer code;
        // cause chain, at most six entries, stopping at a cycle
        ArrayList hops = new ArrayList();
        Throwable exception = e;
        // The visited check uses ==, so two distinct exception objects are both kept even when
        // they are equal.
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

        Iterator hopIterator = hops.iterator();
        while (hopIterator.hasNext()) {
            Throwable cause = (Throwable) hopIterator.next();

            // Climbs from the concrete class up to Object; match stays 0 once getSuperclass
            // returns null.
            Class cancelType = cause.getClass();
            while (true) {
                if (cancelType == null) {
                    match = 0;
                    break;
                }
                match = cancellationExceptions.contains(cancelType.getName()) ? 1 : 0;
                if (match != 0) break;
                cancelType = cancelType.getSuperclass();
            }
            if (match != 0) return ReportAction.DROP;

            Class transientType = cause.getClass();
            while (true) {
                if (transientType == null) {
                    match = 0;
                    break;
                }
                match = transientExceptions.contains(transientType.getName()) ? 1 : 0;
                if (match != 0) break;
                transientType = transientType.getSuperclass();
            }
            if (match != 0) return ReportAction.DROP;

            // For example, a java.net.SocketException saying "Broken pipe" is dropped. One saying
            // "Permission denied" goes on to the later passes. A null message is treated as "" and
            // never matches.
            if (ioExceptions.contains(cause.getClass().getName())) {
                String message = cause.getMessage();
                if (message == null) message = "";
                if (connectionErrorPattern.containsMatchIn(message)) return ReportAction.DROP;
            }
        }

        ArrayList httpHops = new ArrayList();
        Throwable httpException = e;
        // Same bounded, cycle-stopping walk as the first pass, rebuilt for the status search.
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
        Iterator httpIterator = httpHops.iterator();
        while (true) {
            if (!httpIterator.hasNext()) {
                code = null;
                break;
            }
            Throwable cause = (Throwable) httpIterator.next();
            String className = cause.getClass().getName();
            Integer reflected = null;
            // Reflection is tried only when the fully qualified class name, package included,
            // contains "Http" or "Api" in any case; other causes rely on their message alone.
            if (StringsKt.contains(className, "Http", true) || StringsKt.contains(className, "Api", true)) {
                reflected = extractStatusCode(cause);
            }
            // The first cause that yields a code ends the search, even if a deeper cause carries a
            // different one. A reflected code wins over that same cause's message.
            if (reflected != null) {
                code = reflected;
                break;
            }
            String message = cause.getMessage();
            if (message == null) message = "";
            MatchResult matchResult = httpStatusPattern.find(message, 0);
            if (matchResult != null) {
                Object statusText = matchResult.getGroupValues().get(1);

                // The matched group is always three digits, so it converts; a message match
                // therefore always ends the search with a code.
                Integer matched = StringsKt.toIntOrNull((String) statusText);
                code = matched;
                break;
            }
        }

        if (code != null) {
            int status = code;
            // Only these four codes drop the error here; others such as 404 or 500 go on to the
            // rule pass. Reflected codes lie in 100..599, so 0 can only come from a message such
            // as "HTTP 000".
            if (status == 0 || status == 401 || status == 408 || status == 499) {
                return ReportAction.DROP;
            }
        }

        ConcurrentHashMap rules = statusCodeRules;
        // With no rules registered, the third chain walk and its reflection are skipped.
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

            Iterator ruleIterator = ruleHops.iterator();
            while (ruleIterator.hasNext()) {
                Throwable ruleCause = (Throwable) ruleIterator.next();

                Class ruleType = ruleCause.getClass();
                // A rule is looked up for the class and each superclass, so a rule keyed on a base
                // type also covers its subclasses. The status here comes only from reflection,
                // never from the message. For example, a class mapped to a set holding 404 is
                // dropped when its accessor returns 404.
                while (ruleType != null) {
                    Set allowed = (Set) rules.get(ruleType.getName());
                    if (allowed != null) {
                        Integer ruleStatus = extractStatusCode(ruleCause);
                        if (ruleStatus != null && allowed.contains(ruleStatus)) {
                            return ReportAction.DROP;
                        }
                    }
                    ruleType = ruleType.getSuperclass();
                }
            }
        }
        return ReportAction.SEND;
    }

    /**
     * Tries each of the five accessor names in order as a public no-argument method. It returns
     * the first Integer result in 100..599 and otherwise null. For example, getCode() returning
     * 204 is used, while code() returning 42 is skipped and the next name tried. Methods returning
     * int are boxed by invoke and count; Long or String results do not.
     */
    public static Integer extractStatusCode(Throwable error) {
        Iterator it = CollectionsKt.listOf(new String[]{"code", "getCode", "getStatus", "getStatusCode", "status"}).iterator();
        while (it.hasNext()) {
            Object name = it.next();

            Object value = null;
            try {
                Method method = error.getClass().getMethod((String) name, new Class[0]);
                if (method.getParameterTypes().length != 0) method = null;
                if (method != null) value = method.invoke(error, new Object[0]);
            } catch (Exception e) {
                // no such accessor or not invocable; try the next name
            }

            Integer code = (value instanceof Integer) ? (Integer) value : null;
            if (code != null) {
                int status = code.intValue();
                if (100 <= status && status < 600) return code;
            }
        }
        return null;
    }
}
