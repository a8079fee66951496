package app.support;

import android.content.Context;

import unnamed.CommonUtils4;

// Whether the backup sync may run now: it needs a network connection.
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean isAllowed(Context context) {
        return CommonUtils4.isNetworkAvailable(context);
    }
}
