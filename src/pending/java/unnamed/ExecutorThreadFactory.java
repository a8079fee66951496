/*
 * Thread factory whose behaviour depends on an integer kind. Kind 0 wraps each task and numbers
 * its threads from a shared AtomicLong. Any other kind creates a plain thread named by the payload
 * string.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfm;

import java.io.Serializable;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ExecutorThreadFactory implements ThreadFactory {
    public final int kind;
    public final Serializable argument;

     public ExecutorThreadFactory(int mode, Serializable payload) {
        this.kind = mode;
        this.argument = payload;
    }


    @Override
    public final Thread newThread(Runnable r) {
        int mode = this.kind;
        Serializable payload = this.argument;
        switch (mode) {
            // Here the payload must be an AtomicLong. getAndIncrement gives each new thread a
            // distinct suffix (0, then 1, and so on), even when threads are made concurrently.
            case 0:
                ThreadFactory defaultFactory = Executors.defaultThreadFactory();

                Thread newThread = defaultFactory.newThread(new WrappedRunnable(r, 0));
                String valueOf = String.valueOf(((AtomicLong)payload).getAndIncrement());
                newThread.setName("awaitEvenIfOnMainThread task continuation executor" + valueOf);

                return newThread;
            // Here the payload must be a String, which is used as the thread name.
            default:
                String str = zzfm.a;
                return new Thread(r, (String)payload);
        }
    }
}
