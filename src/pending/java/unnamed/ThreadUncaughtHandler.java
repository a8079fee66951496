/*
 * Exception handler that acts only on Android API 26 and 27, passing the exception to the thread's
 * uncaught-exception pre-handler found by reflection. The reflected Method is looked up on first
 * use and cached in a volatile field. The field starts as this instance to mean "not yet looked
 * up", and holds null once a lookup has failed. On other API levels handleException does nothing.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class ThreadUncaughtHandler extends ContextElementBase implements ExceptionHandlerElement {
    private volatile Object _preHandler;

    public ThreadUncaughtHandler() {
        super(HandlerKey.KEY);
        this._preHandler = this;
    }

    @Override
    public final void handleException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (26 <= Build.VERSION.SDK_INT && Build.VERSION.SDK_INT < 28) {
            Object current = this._preHandler;
            Method method = null;
            if (current != this) {
                method = (Method) current;
            } else {
                try {
                    Method declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // Only a public static method is usable, because it is invoked with a null
                    // receiver.
                    if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                        declaredMethod = null;
                    }
                    method = declaredMethod;
                } catch (Throwable ignored) {
                    // lookup failed; no pre-handler is used
                }
                // Cached whether or not it was found, so a failed lookup is never retried.
                this._preHandler = method;
            }
            // The getter's result is used only if it is an UncaughtExceptionHandler; null or any
            // other type means no handler is called.
            Object preHandler = method != null ? method.invoke(null, null) : null;
            Thread.UncaughtExceptionHandler exceptionHandler = null;
            if (preHandler instanceof Thread.UncaughtExceptionHandler) {
                exceptionHandler = (Thread.UncaughtExceptionHandler) preHandler;
            }
            if (exceptionHandler != null) {
                exceptionHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
