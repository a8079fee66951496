package unnamed;

/** Tells which message classes it supports and gives their schema (AppHelper). */
public interface ClassInfoFactory {
    boolean isSupported(Class type);

    ClassInfo infoFor(Class type);
}
