/*
 * The kind field selects the behaviour, and the four Object fields hold different types depending
 * on kind, so each cast must match the constructor that set it. In serial mode, execute queues a
 * wrapped runnable under the lock and starts it only when nothing is active. scheduleNext then
 * polls the next runnable and hands it to the delegate.
 */
package unnamed;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * An {@link Executor} that either runs submitted Runnables serially in a FIFO order on a delegate
 * {@link TaskExecutor}, or forwards them to another {@link Executor} and reports rejections to a task.
 */
public final class SerialExecutor2 implements Executor {

  /**
   * 0 for the serial queue and 1 for forwarding; the casts in execute depend on this value.
   */
  public final int kind;

  public final Object lock;
  public final Object queue;
  public final Object delegate;
  public Object active;

  public SerialExecutor2(TaskExecutor delegate) {
    this.kind = 0; // SERIAL
    this.lock = new Object();
    this.queue = new ArrayDeque();
    this.delegate = delegate;
  }

  public SerialExecutor2(Executor inner, CancellationToken token, CancellationTokenSource source, TaskCompletionSource taskCompletionSource) {
    this.kind = 1; // FORWARDING
    this.lock = inner;
    this.queue = token;
    this.delegate = source;
    this.active = taskCompletionSource;
  }

  @Override
  public final void execute(Runnable runnable) {
    if (this.kind != 0) {
      // FORWARDING executor
      Executor inner = (Executor) this.lock;
      try {
        inner.execute(runnable);
      } catch (RuntimeException e) {
        CancellationToken token = (CancellationToken) this.queue;
        if (token.isCancellationRequested()) {
          ((CancellationTokenSource) this.delegate).cancel();
        } else {
          ((com.google.android.gms.tasks.TaskCompletionSource) this.active).setException(e);
        }
        throw e;
      }
      return;
    }
    synchronized (this.lock) {
      ((ArrayDeque) this.queue).add(new DispatchRunnable9(7, this, runnable));
      // Starts the chain only when no runnable is active; otherwise the queued task waits for a
      // later scheduleNext.
      if (((Runnable)this.active) == null) {
        scheduleNext();
      }
    }
  }

  /**
   * Takes the next queued runnable as active. With an empty queue, active becomes null, so the
   * next execute starts the chain again.
   */
  public void scheduleNext() {
    synchronized (this.lock) {
      Runnable runnable = (Runnable) ((ArrayDeque) this.queue).poll();
      this.active = runnable;
      if (runnable != null) {
        ((TaskExecutor) this.delegate).execute(runnable);
      }
    }
  }
}
