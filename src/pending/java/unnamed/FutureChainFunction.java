/*
 * Maps an input value to a ListenableFuture in one of two ways, chosen by kind, using the
 * scheduler, executor holder and service held by a shared ScheduleOwner. Kind 0 starts the owner's
 * service when it is enabled. Every other kind submits a fresh settable future to the holder,
 * hooks a completion listener on the background executor, and returns that future wrapped in a
 * TimeoutTask.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;

public final class FutureChainFunction implements FutureFunction {
    public final int kind;
    public final ScheduleOwner owner;

    @Override
    public final ListenableFuture apply(final Object o) {
        switch (kind) {
            default: {
                final ScheduledExecutorService scheduler = owner.scheduler;
                final ExecutorHolder holder = owner.holder;
                final SettableFutureHolder settableFutureHolder = new SettableFutureHolder(new CallbackCollector(0));
                // The holder gets the future before the listener is attached, so the listener is
                // added to a future already queued.
                holder.submit(settableFutureHolder);
                final DispatchRunnable9 dispatchRunnable9 = new DispatchRunnable9(19, holder, settableFutureHolder);
                final BackgroundExecutor backgroundExecutor = holder.backgroundExecutor;
                final ResolvableFuture future = settableFutureHolder.future;
                future.delegate.addListener(dispatchRunnable9, backgroundExecutor);
                // The task is built with the owner's scheduler and the arguments 2000L and 3.
                return CommonUtils2.runTask(new TimeoutTask(future, scheduler, 2000L, 3));
            }
            case 0: {
                // The input value is ignored; when disabled, the already resolved NULL_FUTURE is
                // returned.
                return owner.enabled ? owner.holder.service.start() : ImmediateFutures.NULL_FUTURE;
            }
        }
    }

    public FutureChainFunction(final ScheduleOwner owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
