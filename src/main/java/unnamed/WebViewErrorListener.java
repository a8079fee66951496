/*
 * Reacts to a web view load result for an ads callback, and variant picks the reaction. Variants 0
 * and 1 call callback.c() whatever the result. Any other variant calls c() when loaded is true;
 * otherwise it passes callback.b a zzeqf with code 1 and a message made from the error code, the
 * description and the failing URL.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcgn;
import com.google.android.gms.internal.ads.zzcni;
import com.google.android.gms.internal.ads.zzeqf;

public final class WebViewErrorListener implements zzcni {
    public final zzcgn callback;
    public final int variant;

    public WebViewErrorListener(zzcgn callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final void n(String description, int errorCode, String failingUrl, boolean loaded) {
        int variant = this.variant;
        zzcgn callback = this.callback;
        switch (variant) {
            case 0:
                callback.c();
                return;
            case 1:
                callback.c();
                return;
            default:
                if (loaded) {
                    callback.c();
                } else {
                    // The capacity is the lengths of the three values plus 58 for the first two
                    // literals (43 + 15) and 15 for the third, so the builder never grows.
                    // String.valueOf counts a null part as "null".
                    final StringBuilder sb = new StringBuilder(String.valueOf(errorCode).length() + 58
                            + String.valueOf(description).length() + 15 + String.valueOf(failingUrl).length());
                    sb.append("Image Web View failed to load. Error code: ");
                    sb.append(errorCode);
                    sb.append(", Description: ");
                    sb.append(description);
                    sb.append(", Failing URL: ");
                    sb.append(failingUrl);
                    callback.b(new zzeqf(1, sb.toString()));
                }
                return;
        }
    }
}
