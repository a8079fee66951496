// Stand-in for a class of the Adjust attribution SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.adjust.sdk;

public class SdkClickHandler {
    public Object packageQueue;
    public com.adjust.sdk.ILogger logger;
    public void sendNextSdkClick() { }
    public void sendEmptyMessage(int p0) { }
    public void sendSdkClickI(com.adjust.sdk.ActivityPackage p0) { }
    public void sendNextSdkClickI() { }
}
