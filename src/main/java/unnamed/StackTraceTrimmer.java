package unnamed;

/** Shortens a stack trace before it is reported (AppHelper). */
public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
