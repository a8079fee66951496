package app.support;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

/** Gives each of the app's processes other than the main one its own WebView data folder (Android 9+ requires it). */
public final class WebViewDataSuffix {
    private WebViewDataSuffix() {
    }

    public static void applyWebViewDataSuffix(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = Application.getProcessName();
        if (processName != null && !processName.equals(context.getPackageName())) {
            try {
                WebView.setDataDirectorySuffix(processName.substring(processName.lastIndexOf(':') + 1));
            } catch (IllegalStateException ignored) {
                // a WebView was already created in this process
            }
        }
    }
}
