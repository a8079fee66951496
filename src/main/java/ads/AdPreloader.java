package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import base.SplashHost;
import stepcounter.pedometer.stepstracker.ads.SplashFullAdUtil;

/** Starts loading the app's first ads at launch. No ad network is linked in, so there is nothing to load. */
public final class AdPreloader {
    private AdPreloader() {
    }

    public static void preload(Context context) {
        Log.i("AdPreloader", "no ad network available; nothing preloaded");
        if (context instanceof SplashHost) {
            // the launch screen waits for its splash ad: with none, the splash ad hands it straight on (goNext)
            SplashFullAdUtil.getInstance().attachToActivity((Activity) context);
        }
    }
}
