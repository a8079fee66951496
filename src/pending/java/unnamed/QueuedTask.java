package unnamed;

/**
 * A queued piece of work whose kind tells what it runs. Kind 14: a command of a SerialExecutor;
 * when it ends, however it ends, the executor hands the next queued command on.
 */
public final class QueuedTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public QueuedTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                try {
                    ((Runnable) first).run();
                } finally {
                    ((SerialExecutor) second).scheduleNext();
                }
                return;
            default:
                return;
        }
    }
}
