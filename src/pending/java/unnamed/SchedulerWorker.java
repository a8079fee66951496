/*
 * Worker thread that drains a shared blocking queue for a scheduler object. It takes a permit from
 * the scheduler's k, runs queued tasks, and waits up to 30 seconds whenever the queue is empty. It
 * exits once the queue is still empty under the scheduler's lock j. On exit, releaseWorker returns
 * the permit, wakes waiters on j, and clears whichever of the scheduler's two thread slots points
 * at this thread, at most once.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgu;
import com.google.android.gms.measurement.internal.zzhz;
import com.google.android.gms.measurement.internal.zzic;

import java.util.concurrent.BlockingQueue;

/**
 * Класс планировщика
 */
public final class SchedulerWorker extends Thread {

    public final Object lock;
    public final zzhz scheduler;

    public boolean released;

    public SchedulerWorker(
            zzhz scheduler,
            String str,
            BlockingQueue queue
    ) {
        this.scheduler = scheduler;
        Preconditions.checkNotNull(queue);
        this.lock = new Object();
        this.taskQueue = queue;
        this.released = false;
        ((Thread) this).setName(str);
    }

    public final void releaseWorker() {
        zzhz owner = this.scheduler;
        // The released flag makes the call from run and the call from the finally block release
        // the permit only once.
        synchronized (owner.j) {
            if (!this.released) {
                owner.k.release();
                owner.j.notifyAll();
                if (this == owner.d) {
                    owner.d = null;
                } else if (this == owner.e) {
                    owner.e = null;
                } else {
                    zzgu log = ((zzic) owner.b).f;
                    zzic.g(log);
                    log.g.a("Current scheduler thread is neither worker nor network");
                }
                this.released = true;
            }
        }
    }

    @Override
    public final void run() {
        int myTid = android.os.Process.myTid();

        boolean acquired = false;
        // Retries until a permit is obtained; an interruption is only logged, so no work starts
        // without a permit.
        while (!acquired) {
            try {
                scheduler.k.acquire();
                acquired = true;
            } catch (InterruptedException e) {
                zzgu log = ((zzic) this.scheduler.b).f;
                zzic.g(log);
                log.j.b(e, String.valueOf(((Thread) this).getName()).concat(" was interrupted"));
            }
        }

        try {
            int threadPriority = android.os.Process.getThreadPriority(myTid);
            for (; ; ) {
                QueuedTask2 queuedTask2 = (QueuedTask2) taskQueue.poll();
                if (queuedTask2 != null) {
                    int value = 10;
                    // Tasks marked keepPriority run at the thread's starting priority; all others
                    // run at 10, Android's background priority.
                    if (queuedTask2.keepPriority) {
                        value = threadPriority;
                    }
                    android.os.Process.setThreadPriority(value);
                    queuedTask2.run();
                    continue;
                }

                synchronized (lock) {
                    // Rechecking under the lock keeps the thread from sleeping when a task arrived
                    // after the poll.
                    if (taskQueue.peek() == null) {
                        this.scheduler.getClass();
                        try {
                            lock.wait(30000L);
                        } catch (InterruptedException e) {
                            zzgu log = ((zzic) this.scheduler.b).f;
                            zzic.g(log);
                            log.j.b(e, String.valueOf(((Thread) this).getName()).concat(" was interrupted"));
                        }
                    }
                }

                synchronized (scheduler.j) {
                    // The check runs under j, the same lock releaseWorker takes, so the empty
                    // check and the release happen as one step.
                    if (taskQueue.peek() == null) {
                        releaseWorker();
                        return;
                    }
                }
            }
        } finally {
            releaseWorker();
        }
    }

    public final BlockingQueue taskQueue;
}
