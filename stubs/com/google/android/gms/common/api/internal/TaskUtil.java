// Stand-in for classes of Google Play services base (play-services-base), which no registry serves.
// Completes a task from a call status, as the library does.
package com.google.android.gms.common.api.internal;

public class TaskUtil {
    /** R8 name of setResultOrApiException. */
    public static <T> void a(com.google.android.gms.common.api.Status status, T result,
            com.google.android.gms.tasks.TaskCompletionSource<T> source) {
        if (status.isSuccess()) {
            source.setResult(result);
        } else {
            source.setException(new com.google.android.gms.common.api.ApiException(status));
        }
    }
}
