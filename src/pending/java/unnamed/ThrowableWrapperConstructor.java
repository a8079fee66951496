/*
 * Singleton function reference to the one-argument WrappedThrowable constructor; each invoke wraps
 * its argument in a new WrappedThrowable.
 */
package unnamed;

public final class ThrowableWrapperConstructor extends FunctionReferenceBase implements Function2 {

    public static final ThrowableWrapperConstructor INSTANCE = new ThrowableWrapperConstructor(1, 0, WrappedThrowable.class, "<init>", "<init>(Ljava/lang/Throwable;)V");

    public ThrowableWrapperConstructor(int arity, int flags, Class owner, String name, String signature) {
        super(arity, flags, owner, name, signature);
    }

    @Override
    public final Object invoke(Object throwable) {

        // The argument is cast to Throwable, so any other type throws ClassCastException, while
        // null passes the cast.
        WrappedThrowable result = new WrappedThrowable((Throwable) throwable);
        return result;
    }
}
