/*
 * Holds pending items and, on flush, chains asynchronous steps on the executor: with nothing
 * pending it returns an already-done future, otherwise it may first wait on a future registered
 * with the sink, then runs FlushStep and a follow-up CallbackFunction in that order.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class BatchFlusher {
	public final int batchSize;
	public final Executor executor;
	public final CombinedCaptureCallback flushTask;
	public final boolean ordered;
	public final ArrayList pending = new ArrayList();
	/**
	 * Defaults to one second, 1,000,000,000 ns.
	 */
	public long timeoutNanos = 1000000000;
	public final ExecutorHolder sink;
	public final ScheduledExecutorService scheduler;
	public final ClockSource clock;

	public BatchFlusher(int i, BackgroundExecutor backgroundExecutor, SchedulingExecutor schedulingExecutor, ExecutorHolder executorHolder, boolean z, ClockSource clockSource) {
		this.flushTask = new CombinedCaptureCallback(this);
		this.batchSize = i;
		this.executor = backgroundExecutor;
		this.scheduler = schedulingExecutor;
		this.sink = executorHolder;
		this.ordered = z;
		this.clock = clockSource;
	}

	public final ListenableFuture flush(int i) {
		if (!this.pending.isEmpty()) {
			ListenableFuture listenableFuture = ImmediateFutures.DONE;
			// When flushTask asks for it, a settable future is registered with the sink and
			// becomes the gate before FlushStep; otherwise the gate is the done future.
			if (this.flushTask.shouldFlush()) {
				SettableFutureHolder holder = new SettableFutureHolder(null);
				this.sink.register(holder);
				holder.future.delegate.addListener(new DispatchRunnable9(19, this.sink, holder), this.sink.executor);
				listenableFuture = holder.future;
			}
			ListenableFuture step = r81.D0(l23.a(listenableFuture), new FlushStep(i, 0, this), this.executor);
			return r81.D0(step, new CallbackFunction(this, 3), this.executor);
		}
		return ImmediateFutures.DONE;
	}
}
