// Stand-in for Google Mobile Ads (play-services-ads), which no registry serves.
// No ad ever loads: every load reports "no fill" through the failure callback, on the main thread.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public final ResponseInfo e;

    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) {
        super(code, message, domain, cause);
        this.e = responseInfo;
    }

    /** The error every load gets from the stand-in. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill: ads are not available in this build.",
                AdRequest.MAX_AD_CONTENT_RATING_DOMAIN, null, null);
    }

    /** Runs r on the main thread, after the caller has returned, as the SDK's callbacks do. */
    public static void post(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }
}
