package channel;

import android.content.Context;

import utils.AppInfo;

/** The channel the app was installed from, under the name the ad code calls it by (AppInfo.getChannel). */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static String getChannel(Context context) {
        return AppInfo.getChannel(context);
    }
}
