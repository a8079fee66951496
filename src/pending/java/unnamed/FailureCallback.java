/*
 * Failure listener whose int type picks one of three handlers, each of which reads target as a
 * different type. Type 0 handles a failed sync task: it sorts ApiException2 status codes into an
 * early exit or a general failure path that logs, reports, resets the last sync time and signals
 * the service handler. Type 1 reacts only to AuthException and schedules the next token refresh
 * with a doubling backoff. Every other type passes the exception to a zzfyy callback.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfyy;
import com.google.android.gms.tasks.OnFailureListener;

import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;

public final class FailureCallback implements OnFailureListener {
    /**
     * Chosen by the creator: 0 requires a DriveSyncTask target, 1 requires a MultiTaskRunnable
     * whose owner is a TokenRefresher, and any other value requires a zzfyy. A mismatch fails with
     * a ClassCastException.
     */
    public final int type;
    public final Object target;

    public FailureCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                DriveSyncTask driveSyncTask = (DriveSyncTask) obj;
                LogHelper.getInstance().appendNamedLog(driveSyncTask.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + exception);
                if (exception instanceof ApiException2) {
                    // Status codes not listed here, and exceptions that are not ApiException2, go
                    // to the general failure path below.
                    switch (((ApiException2) exception).statusCode) {
                        case -13021:
                        case -13020:
                            LogHelper.getInstance().appendNamedLog(driveSyncTask.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + (driveSyncTask.service.credential != null));
                            // With a credential present, the handler receives message 18 and the
                            // general failure path is skipped.
                            if (driveSyncTask.service.credential != null) {
                                driveSyncTask.service.handler.sendEmptyMessage(18);
                                return;
                            } else {
                                DriveSyncDataService driveSyncDataService = driveSyncTask.service;
                                PrefDelegate store = StepUtils.getStore(driveSyncDataService);
                                // Without a credential, the stored account name is cleared both in
                                // preferences and on the service before the general failure path
                                // runs.
                                store.putString(driveSyncDataService, "key_google_drive_account_name", "", false);
                                driveSyncTask.service.accountName = "";
                                // The break leaves the inner switch and continues into the general
                                // failure path.
                                break;
                            }
                        case -13012:
                        case -13011:
                        case -13010:
                            // Sets bit 0 of the service's sync flags, leaves the other bits
                            // unchanged and returns without resetting the last sync time.
                            driveSyncTask.service.syncFlags |= 1;
                            driveSyncTask.service.handler.sendEmptyMessage(9);
                            if (driveSyncTask.service.notifyUser) {
                                driveSyncTask.service.handler.sendEmptyMessage(15);
                            }
                            LogHelper.getInstance().appendNamedLog(driveSyncTask.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""));
                            return;
                    }
                }
                // The general failure path. Message 14 is sent only when notifyUser is set, but
                // message 0 at the end is always sent.
                if (driveSyncTask.service.notifyUser) {
                    driveSyncTask.service.handler.sendEmptyMessage(14);
                }
                CloseableUtils.logEvent(driveSyncTask.service, StringResolver.resolve("", ""), StringResolver.resolve("", ""), exception.getMessage(), null);
                // A last sync time of -1 is stored for this failure.
                StepUtils.setLastSyncTime(driveSyncTask.service, -1L);
                CrashReporter.getInstance().report(driveSyncTask.service, exception);
                LogHelper.getInstance().appendNamedLog(driveSyncTask.service, StringResolver.resolve("", ""), StringResolver.resolve("", "") + exception);
                driveSyncTask.service.handler.sendEmptyMessage(0);
                return;
            case 1:
                // Other exception types are ignored, so no retry is scheduled for them.
                if (exception instanceof AuthException) {
                    TokenRefresher.logger.e("Failure to refresh token; scheduling refresh after failure");
                    TokenRefresher tokenRefresher = (TokenRefresher) ((MultiTaskRunnable) obj).owner;
                    int j = (int) tokenRefresher.backoffSeconds;
                    // Double the backoff up to 960 seconds; unknown values restart at 30.
                    if (j == 30 || j == 60 || j == 120 || j == 240 || j == 480) {
                        // For example, 480 becomes 960, and the delay then stays at 960 seconds on
                        // every later failure.
                        tokenRefresher.backoffSeconds = tokenRefresher.backoffSeconds * 2;
                    } else if (j != 960) {
                        tokenRefresher.backoffSeconds = 30L;
                    } else {
                        tokenRefresher.backoffSeconds = 960L;
                    }
                    long currentTimeMillis = System.currentTimeMillis();
                    // expiresAt holds the planned refresh time in epoch milliseconds: now plus 960
                    // * 1000 when the backoff is 960.
                    tokenRefresher.expiresAt = (tokenRefresher.backoffSeconds * 1000) + currentTimeMillis;
                    TokenRefresher.logger.e(BooleanAppender.concat(tokenRefresher.expiresAt, "Scheduling refresh for "));
                    tokenRefresher.handler.postDelayed(tokenRefresher.refreshRunnable, tokenRefresher.backoffSeconds * 1000);
                    return;
                }
                return;
            default:
                zzfyy adsCallback = (zzfyy) obj;
                // Restores the interrupt flag before the error is passed on.
                if (exception instanceof InterruptedException) {
                    Thread.currentThread().interrupt();
                }
                adsCallback.c.c(2025, -1L, exception);
                return;
        }
    }
}
