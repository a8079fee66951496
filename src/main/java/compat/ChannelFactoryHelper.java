package compat;

import android.os.Build;

// Checks that the platform has notification channels before ChannelFactory makes one.
public final class ChannelFactoryHelper {

    private ChannelFactoryHelper() {
    }

    public static boolean prepare() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
