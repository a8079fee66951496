/*
 * Singleton dispatcher, printed as "Dispatchers.IO", that hands every block to the executor of
 * ContextElement.INSTANCE; dispatch and dispatchYield differ only in the second flag they pass to
 * dispatchTask.
 */
package unnamed;

public final class IoDispatcher extends CoroutineDispatcherBase {

    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(CoroutineContext context, Runnable block) {
        ContextElement.INSTANCE.executor.dispatchTask(true, false, block);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        ContextElement.INSTANCE.executor.dispatchTask(true, true, block);
    }

    @Override
    public final CoroutineDispatcherBase limitedParallelism(int parallelism) {
        ActivityHelper.checkParallelism(parallelism);
        // A request at or above SchedulerLimits.maxPoolSize returns this dispatcher itself; a
        // smaller one gets the base class's LimitedDispatcher.
        return (CoroutineDispatcherBase) (parallelism >= SchedulerLimits.maxPoolSize ? this : super.limitedParallelism(parallelism));
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

}
