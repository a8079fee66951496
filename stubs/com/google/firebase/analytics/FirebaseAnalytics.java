// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which no registry serves.
// Accepts events and sends nothing.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** R8 name of the measurement SDK the analytics object wraps. */
    public final com.google.android.gms.internal.measurement.zzez a = new com.google.android.gms.internal.measurement.zzez();

    public static synchronized FirebaseAnalytics getInstance(android.content.Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** R8 name of logEvent(name, params): accepted and dropped. */
    public void b(android.os.Bundle params, String name) { }

    public void logEvent(String name, android.os.Bundle params) { b(params, name); }

    /** A user property for later events: accepted and dropped (AnalyticsSender.setAnalyticsProperty). */
    public void setUserProperty(String name, String value) { }

    /** R8 name of getAppInstanceId: there is no instance id without the service. */
    public com.google.android.gms.tasks.Task<String> a() {
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }
}
