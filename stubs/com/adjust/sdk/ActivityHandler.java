// Stand-in for a class of the Adjust attribution SDK, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.adjust.sdk;

public class ActivityHandler {
    public Object thirdPartySharingResult;
    public Object attribution;
    public static void q(com.adjust.sdk.ActivityHandler p0, com.adjust.sdk.AdjustAdRevenue p1) { }
    public static void r(com.adjust.sdk.ActivityHandler p0, com.adjust.sdk.AdjustAdRevenue p1) { }
    public static void U(com.adjust.sdk.AdjustThirdPartySharing p0, com.adjust.sdk.ActivityHandler p1) { }
    public static void g(com.adjust.sdk.ActivityHandler p0, com.adjust.sdk.AdjustConfig p1) { }
    public static void z(String p0, String p1, com.adjust.sdk.ActivityHandler p2) { }
    public static void t(String p0, String p1, com.adjust.sdk.ActivityHandler p2) { }
    public static void B(com.adjust.sdk.ActivityHandler p0) { }
    public static void i(com.adjust.sdk.ActivityHandler p0) { }
    public static void y(com.adjust.sdk.ActivityHandler p0) { }
    public static void P(com.adjust.sdk.ActivityHandler p0) { }
    public static void j(com.adjust.sdk.ActivityHandler p0) { }
    public static void C(com.adjust.sdk.ActivityHandler p0) { }
    public static void u(com.adjust.sdk.ActivityHandler p0) { }
    public static void a(com.adjust.sdk.ActivityHandler p0) { }
    public static void Q(com.adjust.sdk.ActivityHandler p0) { }
    public void launchSessionResponseTasksI(com.adjust.sdk.SessionResponseData p0) { }
    public void processRemoteTriggersI(com.adjust.sdk.ResponseData p0) { }
    public void launchPurchaseVerificationResponseTasksI(com.adjust.sdk.PurchaseVerificationResponseData p0) { }
    public void launchEventResponseTasksI(com.adjust.sdk.EventResponseData p0) { }
    public void launchSdkClickResponseTasksI(com.adjust.sdk.SdkClickResponseData p0) { }
    public void launchThirdPartySharingResponseTasksI(com.adjust.sdk.ThirdPartySharingResponseData p0) { }
}
