package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The channel the app was distributed through (manifest meta-data "CHANNEL", else the installer), cached. */
public final class AppInfo {
    private static String channel;

    private AppInfo() {
    }

    public static String getChannel(Context context) {
        if (channel == null) {
            String value = null;
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle meta = info.metaData;
                if (meta != null) {
                    value = meta.getString("CHANNEL");
                }
                if (value == null) {
                    value = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
            }
            channel = value == null ? "" : value;
        }
        return channel;
    }

    public static void clear() {
        channel = null;
    }
}
