/*
 * Classifies how a process ended; each kind carries a report category, a fatal flag and its own
 * label, and several kinds share a category, such as the three "os-kill-unknown" kinds.
 */
package app.telemetry;

public enum CrashKind {
    JAVA_CRASH("crash", false, "java-crash"),
    NATIVE_CRASH("crash", true, "native-crash"),
    ANR("hang", true, "anr"),
    OS_DEFECT("os-kill-unknown", true, "os-exit"),
    LOW_MEMORY("os-kill-unknown", false, "low-memory"),
    KILLED("os-kill-unknown", false, "killed"),
    CLEAN("clean", false, "clean"),
    UNKNOWN("unknown", false, "unknown"),
    UNSUPPORTED("unknown", false, "unsupported");
    
    public final String category;
    public final boolean fatal;
    public final String label;

    private CrashKind(String category, boolean fatal, String label) {
        this.category = category;
        this.fatal = fatal;
        this.label = label;
    }
}
