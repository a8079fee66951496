package unnamed;

/** The one "no value" result (the shrunk name of Kotlin's Unit) that functions return. */
public final class c47 {

    public static final c47 a = new c47();

    private c47() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
