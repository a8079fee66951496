// Stand-in for Google Fit and its on-device Recording API (play-services-fitness), which no registry serves.
// Without Play services nothing is recorded: every request fails with API_UNAVAILABLE.
package com.google.android.gms.fitness;

public class LocalRecordingClient {
    public LocalRecordingClient(android.content.Context context) { }

    /** R8 name of readData. */
    public com.google.android.gms.tasks.Task a(com.google.android.gms.fitness.request.LocalDataReadRequest request) {
        return unavailable();
    }

    /** R8 name of subscribe. */
    public com.google.android.gms.tasks.Task<Void> b(com.google.android.gms.fitness.data.LocalDataType type) {
        return unavailable();
    }

    private static <T> com.google.android.gms.tasks.Task<T> unavailable() {
        return com.google.android.gms.tasks.Tasks.forException(new com.google.android.gms.common.api.ApiException(
                new com.google.android.gms.common.api.Status(17, "Play services are not available in this build.")));
    }
}
