package app.telemetry;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.MatchResult;

/**
 * Match transform of PiiScrubber.redactText; text is the whole string being scrubbed. Mode 1
 * masks card numbers that pass the Luhn check, mode 2 phone numbers. Mode 0 is the capture callback
 * of the debug command "bugreport": the captured report is sent with text as its body, without the form.
 */
public final class RedactionPass extends Lambda implements Function1 {
    public final int mode;
    public final String text;

    public RedactionPass(int mode, String text) {
        super(1);
        this.mode = mode;
        this.text = text;
    }

    @Override
    public final Object invoke(Object argument) {
        if (this.mode == 0) {
            BugReport report = (BugReport) argument;
            // On the reporter's thread, as the form's send; any failure counts as OFF.
            BugReporter.executor().execute(() -> {
                SendStatus status;
                try {
                    status = BugReporter.buildReport(report, this.text, false, null, report.target, true, true, true, true, null, null);
                } catch (Throwable e) {
                    Log.w("AcmeTrace", "bugreport failed: ".concat(e.getClass().getSimpleName()));
                    status = SendStatus.OFF;
                }
                Log.i("AcmeTrace", "bugreport: " + status);
                BugReporter.discardPending(report);
            });
            return Unit.INSTANCE;
        }
        String value = ((MatchResult) argument).getValue();
        int digits = RouteNormalizer.digitCount(value);
        switch (this.mode) {
            case 1:
                return digits >= 13 && digits <= 19 && luhn(value) ? "[card]" : value;
            default:
                // Ten to fifteen digits is a phone number; a shorter run only when the text
                // speaks of a phone.
                if ((digits >= 10 && digits <= 15) || (digits >= 7 && PiiScrubber.PHONE_KEYWORDS.containsMatchIn(this.text))) {
                    return "[phone]";
                }
                return value;
        }
    }

    public static boolean luhn(String value) {
        int sum = 0;
        boolean second = false;
        for (int i = value.length() - 1; i >= 0; i--) {
            char c = value.charAt(i);
            if (!Character.isDigit(c)) continue;
            int d = c - '0';
            if (second) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
            second = !second;
        }
        return sum % 10 == 0;
    }
}
