package app.support;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.lang.ref.WeakReference;

import stepcounter.pedometer.stepstracker.R;

/** Short messages of the session (one toast at a time), camera prompts, and permission requests made. */
public final class AppSessionTracker {

    public static final AppSessionTracker INSTANCE = new AppSessionTracker();

    private static WeakReference<Toast> currentToast = new WeakReference<>(null);
    private static int permissionRequests;

    private AppSessionTracker() {
    }

    /** Shows the app's short messages (the main screen reaches it as AppSessionTracker.tracker). */
    public static final class Tracker {
        public void show(Context context, String message) {
            showToast(context, message);
        }
    }

    public static final Tracker tracker = new Tracker();

    public static void showToast(Context context, String message) {
        show(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void showError(Context context, String message) {
        show(context, message, Toast.LENGTH_LONG);
    }

    public static void simulateNetError(Context context) {
        showError(context, context.getString(R.string.network_error));
    }

    private static void show(Context context, String message, int duration) {
        if (context == null) {
            return;
        }
        dismissToast();
        Toast toast = Toast.makeText(context.getApplicationContext(), message, duration);
        currentToast = new WeakReference<>(toast);
        toast.show();
    }

    public static void dismissToast() {
        Toast toast = currentToast.get();
        if (toast != null) {
            toast.cancel();
        }
        currentToast = new WeakReference<>(null);
    }

    /** The app went to the background: a pending message is no longer useful. */
    public static void onBackground() {
        dismissToast();
    }

    public static void showNoCameraDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.no_camera_found)
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    // the device has no camera (ShareReportActivity): asking for the camera would not help
    public static void requestCamera(Activity activity) {
        showNoCameraDialog(activity);
    }

    /** Counts a permission request the user started where the feature can't ask for it. */
    public static synchronized void trackPermissionRequest(Context context) {
        permissionRequests++;
    }

    public static synchronized int getPermissionRequests() {
        return permissionRequests;
    }
}
