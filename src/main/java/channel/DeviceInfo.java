package channel;

import android.content.Context;

/** The channel the app was installed from: the installing store's package, empty when unknown. */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getChannel(Context context) {
        try {
            String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            return installer == null ? "" : installer;
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
