/*
 * Thread factory that wraps each task in a TaskRunnable4 holding this factory. It builds the
 * thread with the platform default factory and names it with the prefix plus a running counter.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public final StrictMode.ThreadPolicy threadPolicy;
    public final String namePrefix;
    public final AtomicLong threadCounter = new AtomicLong();
    public static final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public final int priority;

    public NamedThreadFactory(String str, int i, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = str;
        this.priority = i;
        this.threadPolicy = threadPolicy;
    }

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {

        ThreadFactory defaultFactory2 = NamedThreadFactory.defaultFactory;
        TaskRunnable4 target =
                new TaskRunnable4(0, this, runnable);
        Thread newThread = defaultFactory2.newThread(target);
        // getAndIncrement gives every thread a distinct number even when threads are created at
        // the same time. With prefix "io", the first three are named "io Thread #0", "io Thread
        // #1" and "io Thread #2".
        long andIncrement = threadCounter.getAndIncrement();
        Locale locale = Locale.ROOT;
        newThread.setName(namePrefix + " Thread #" + andIncrement);
        return newThread;
    }
}
