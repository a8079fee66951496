// Stand-in for a class of the Adjust attribution SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.adjust.sdk.scheduler;

public class SingleThreadCachedScheduler {
    public java.util.List queue;
    public boolean isTeardown;
    public boolean isThreadProcessing;
    public void tryExecuteRunnable(Runnable p0) { }
}
