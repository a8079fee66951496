/*
 * Extends JobBase with a handleException that returns false for every throwable, whatever its
 * type.
 */
package unnamed;

public final class NonFatalErrorHandler extends JobBase {
    @Override
    public final boolean handleException(Throwable th) {
        return false;
    }

    public NonFatalErrorHandler(CoroutineContextHolder coroutineContextHolder) {
        super(coroutineContextHolder);
    }
}
