// Stand-in for a class of Google Play services base/basement, which no registry serves in the form the tree uses.
// Only the members the tree calls; it does no work of the library.
package com.google.android.gms.common.api;

public class Api {
    public static Object AbstractClientBuilder;
    public static class Client {
        public boolean p() { return false; }
        public void connect(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks p0) { }
    }
    public static class ApiOptions {
        public static Object NoOptions;
        public static Object m2;
        public static Object NO_OPTIONS;
    }
    public static class AbstractClientBuilder {
        public AbstractClientBuilder() { }
        public com.google.android.gms.common.api.Api.Client buildClient(android.content.Context p0, android.os.Looper p1, com.google.android.gms.common.internal.ClientSettings p2, Object p3, com.google.android.gms.common.api.internal.ConnectionCallbacks p4, com.google.android.gms.common.api.internal.OnConnectionFailedListener p5) { return null; }
        public com.google.android.gms.common.api.Api.Client b(android.content.Context p0, android.os.Looper p1, com.google.android.gms.common.internal.ClientSettings p2, Object p3, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks p4, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener p5) { return null; }
        public java.util.List a() { return null; }
        public com.google.android.gms.common.api.Api.Client c(android.content.Context p0, android.os.Looper p1, com.google.android.gms.common.internal.ClientSettings p2, Object p3, com.google.android.gms.common.api.internal.ConnectionCallbacks p4, com.google.android.gms.common.api.internal.OnConnectionFailedListener p5) { return null; }
    }
    public static class AnyClient {
    }
}
