package app.support;

import android.content.Context;

/** Where the app was installed from (the installer package; "" when unknown). */
public final class AppInfo {
    private AppInfo() {
    }

    public static String getInstallSource(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }
}
