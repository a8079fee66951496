package unnamed;

/** The throws of Kotlin's inlined casts and checks: a null cast to a non-null type, an unreachable branch. */
public final class IntrinsicsErrors {
    private IntrinsicsErrors() {
    }

    /** "null cannot be cast to non-null type ...": Kotlin throws a NullPointerException. */
    public static void throwNullCast(String message) {
        throw new NullPointerException(message);
    }

    public static void throwCastError(String message) {
        throw new NullPointerException(message);
    }

    /** A branch that can't be reached. */
    public static void fail() {
        throw new IllegalStateException();
    }
}
