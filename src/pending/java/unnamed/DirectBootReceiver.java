/*
 * One-shot broadcast receiver: the first onReceive that flips the shared flag from false to true
 * unregisters this receiver, starts the deferred work on the executor as a TrackedTask, and
 * completes the settable result with that task; later deliveries do nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootReceiver extends BroadcastReceiver {
	public final SettableResult callback;
	public final Context context;
	public final Executor executor;
	public final AtomicBoolean registered;
	public final DeferredWork work;

	public DirectBootReceiver(AtomicBoolean atomicBoolean, Context context, SettableResult settableResult, DeferredWork deferredWork, Executor executor) {
		super();
		this.registered = atomicBoolean;
		this.context = context;
		this.callback = settableResult;
		this.work = deferredWork;
		this.executor = executor;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (this.registered.compareAndSet(false, true)) {
			Context context2 = this.context;
			try {
				// Unregistering can throw IllegalArgumentException if the receiver is no longer
				// registered; it is only logged, so the work still runs.
				context2.unregisterReceiver(this);
			} catch (IllegalArgumentException e) {
				Log.w("DirectBootUtils", "Failed to unregister receiver", e);
			}
			PendingResult result = this.callback;
			DeferredWork deferredWork = this.work;
			Executor executor = this.executor;
			TrackedTask task = new TrackedTask();
			task.body = new TaskBody(task, deferredWork);
			executor.execute(task);
			result.completeWith(task);
		}
	}
}
