/*
 * Adapts a ScheduledExecutorService so that each scheduling call returns a ScheduledTaskFuture.
 * That future pairs a wrapper task with the executor's own ScheduledFuture. One-shot runnables and
 * callables are wrapped in TrustedTask, and fixed-rate and fixed-delay runnables in RepeatingTask.
 * The parent decorator gets the same executor.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhdj;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class ScheduledExecutorAdapter extends ListeningExecutorDecorator implements zzhdj {

    public final ScheduledExecutorService executor;

    public ScheduledExecutorAdapter(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
        this.executor = scheduledExecutorService;
    }

    @Override
    public final ScheduledTaskFuture schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // Executors.callable turns the runnable into a Callable returning null, so both one-shot
        // overloads share TrustedTask.
        TrustedTask task = new TrustedTask(Executors.callable(runnable, (Object) null));
        return new ScheduledTaskFuture(task, this.executor.schedule(task, delay, timeUnit));
    }

    @Override
    public final ScheduledTaskFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        // The executor repeats the wrapper, not the raw runnable, and the returned future keeps
        // both the wrapper and the executor's handle.
        RepeatingTask task = new RepeatingTask(runnable);
        return new ScheduledTaskFuture(task, this.executor.scheduleAtFixedRate(task, initialDelay, period, timeUnit));
    }

    @Override
    public final ScheduledTaskFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        RepeatingTask task = new RepeatingTask(runnable);
        return new ScheduledTaskFuture(task, this.executor.scheduleWithFixedDelay(task, initialDelay, delay, timeUnit));
    }

    @Override
    public final ScheduledTaskFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        TrustedTask task = new TrustedTask(callable);
        return new ScheduledTaskFuture(task, this.executor.schedule(task, delay, timeUnit));
    }
}
