/*
 * Wraps a named logger whose real target, delegate, can be attached later. Each Logger4 method
 * forwards to getDelegate(), which returns the delegate once it is set. Until then it returns
 * NopLogger.INSTANCE when useNopLogger is true, and otherwise a QueueingLogger built on first use
 * and tied to this wrapper and the shared event queue. Equality and hashing depend on loggerName
 * alone. checkLogMethod uses reflection on the delegate to check once for a public log(LogEvent)
 * method and caches the answer.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public final class LoggerWrapper implements Logger4 {

    public final String loggerName;
    public final Queue eventQueue;
    public final boolean useNopLogger;
    /**
     * Null until checkLogMethod first runs, after which it holds the cached TRUE or FALSE.
     */
    public Boolean logMethodAvailable;
    /**
     * Volatile, so a delegate assigned on one thread is seen by getDelegate on other threads.
     */
    public volatile Logger4 delegate;
    public Method logMethod;
    public QueueingLogger fallbackLogger;

    public LoggerWrapper(String loggerName, LinkedBlockingQueue eventQueue, boolean useNopLogger) {
        this.loggerName = loggerName;
        this.eventQueue = eventQueue;
        this.useNopLogger = useNopLogger;
    }

    @Override
    public final boolean isTraceEnabled() {
        return getDelegate().isTraceEnabled();
    }

    @Override
    public final boolean isDebugEnabled() {
        return getDelegate().isDebugEnabled();
    }

    @Override
    public final boolean isInfoEnabled() {
        return getDelegate().isInfoEnabled();
    }

    @Override
    public final boolean isWarnEnabled() {
        return getDelegate().isWarnEnabled();
    }

    @Override
    public final boolean isErrorEnabled() {
        return getDelegate().isErrorEnabled();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Two wrappers with the same name are equal even when their delegates differ.
            return (obj instanceof LoggerWrapper) && this.loggerName.equals(((LoggerWrapper) obj).loggerName);
        } else {
            return true;
        }
    }

    @Override
    public final void logThrowable(Throwable th) {
        getDelegate().logThrowable(th);
    }

    @Override
    public final void logMessage(String str) {
        getDelegate().logMessage(str);
    }

    @Override
    public final boolean isEnabledForLevel(int i) {
        return getDelegate().isEnabledForLevel(i);
    }

    @Override
    public final int hashCode() {
        return this.loggerName.hashCode();
    }

    public final Logger4 getDelegate() {
        if (this.delegate != null) {
            return this.delegate;
        }
        if (this.useNopLogger) {
            return NopLogger.INSTANCE;
        }
        // The fallback is built on first need and then reused for as long as delegate stays null.
        if (this.fallbackLogger == null) {
            LoggerWrapper eventLoggingAdapter = this;
            Queue queue = this.eventQueue;
            QueueingLogger recordingLogger = new QueueingLogger();
            recordingLogger.logger = eventLoggingAdapter;
            recordingLogger.eventQueue = queue;
            this.fallbackLogger = recordingLogger;
        }
        return this.fallbackLogger;
    }

    public final boolean checkLogMethod() {
        if (this.logMethodAvailable != null) {
            return this.logMethodAvailable;
        }
        try {
            // Requires delegate to be non-null here, because getClass() is called on it; the
            // Method found is kept in logMethod.
            this.logMethod = this.delegate.getClass().getMethod("log", LogEvent.class);
            this.logMethodAvailable = Boolean.TRUE;
        } catch (NoSuchMethodException e) {
            this.logMethodAvailable = Boolean.FALSE;
        }
        return this.logMethodAvailable;
    }
}
