package unnamed;

/** Shortens a stack trace before it is reported. */
public interface Describer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
