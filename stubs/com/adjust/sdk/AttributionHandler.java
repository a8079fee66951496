// Stand-in for a class of the Adjust attribution SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.adjust.sdk;

public class AttributionHandler {
    public Object activityHandlerWeakRef;
    public void checkAttributionResponseI(com.adjust.sdk.IActivityHandler p0, com.adjust.sdk.AttributionResponseData p1) { }
    public void checkSessionResponseI(com.adjust.sdk.IActivityHandler p0, com.adjust.sdk.SessionResponseData p1) { }
    public void checkSdkClickResponseI(com.adjust.sdk.SdkClickHandler p0, com.adjust.sdk.SdkClickResponseData p1) { }
}
