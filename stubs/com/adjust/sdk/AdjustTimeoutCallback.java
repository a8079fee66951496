// Stand-in for a class of the Adjust attribution SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.adjust.sdk;

public class AdjustTimeoutCallback {
    public com.adjust.sdk.scheduler.TimerOnce getTimeoutTimer() { return null; }
    public <R> R getOnThirdPartySharingSettingsReadListener() { return null; }
    public void setOnThirdPartySharingSettingsReadListener(Object p0) { }
    public <R> R getOnAdidReadListener() { return null; }
    public <R> R getOnAttributionReadListener() { return null; }
    public void setOnAdidReadListener(Object p0) { }
    public void setOnAttributionReadListener(Object p0) { }
}
