package unnamed;

/** Thrown when a view field is read before it was bound. */
public final class LateinitChecks {
    private LateinitChecks() {
    }

    public static void throwUninitialized(String name) {
        throw new kotlin.UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
