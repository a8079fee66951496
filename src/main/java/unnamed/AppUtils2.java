/*
 * Turns base64 image data URLs into byte streams and opens links, either in the in-app web
 * activity or through an external app. openWebPage hands the URL to openExternalLink when the
 * system feature check fails, when no WebView package is reported on API 26 and later, or when
 * CookieManager cannot be obtained. Each instance also acts as a ByteRangeReader and carries an
 * int kind: the no-argument constructor sets 15, and the shared constants hold 2 through 12.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.google.android.gms.internal.consent_sdk.zzqp;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import stepcounter.pedometer.stepstracker.web.CommonWebActivity;

public final class AppUtils2 implements ByteRangeReader, zzqp, MarkerInterface {

    public AppUtils2() {
        super();
        this.kind = 15;
    }

    /**
     * Only the part before the first comma is checked for the ";base64" suffix, and everything
     * after that comma is decoded. For example, "data:image/png;base64,AAAA" decodes "AAAA" with
     * flag 0 (Base64.DEFAULT). A null argument fails at startsWith with a NullPointerException.
     */
    public static ByteArrayInputStream decodeDataUrl(String dataUrl) {
        if (dataUrl.startsWith("data:image")) {
            int indexOfComma = dataUrl.indexOf(',');
            if (indexOfComma != -1) {
                if (dataUrl.substring(0, indexOfComma).endsWith(";base64")) {
                    byte[] decodedBytes = Base64.decode(dataUrl.substring(indexOfComma + 1), 0);
                    return new ByteArrayInputStream(decodedBytes);
                } else {
                    SwitchDispatcher.throwIllegalArgument("Not a base64 image data URL.");
                    return null;
                }
            } else {
                SwitchDispatcher.throwIllegalArgument("Missing comma in data URL.");
                return null;
            }
        }
        SwitchDispatcher.throwIllegalArgument("Not a valid image data URL.");
        return null;
    }

    public static boolean openExternalLink(Context context, String link) {
        try {
            // Any Throwable raised while building, resolving or starting the intent is caught, so
            // callers get false instead of an exception.
            Intent intent = new Intent(CoreUtils.decode("", ""), Uri.parse(link));
            if (!(context instanceof BaseAdActivity)) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the activity start from a
                // context outside a task, such as an application context. It is skipped only for
                // BaseAdActivity contexts.
                intent.addFlags(268435456);
            }
            PackageManager packageManager = context.getPackageManager();
            ResolveInfo resolveInfo = null;
            if (packageManager != null) {
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY. Resolving first means a URL with no
                // handling app returns false without startActivity being called, and a null
                // PackageManager leads to the same false result.
                resolveInfo = packageManager.resolveActivity(intent, 65536);
            }

            if (resolveInfo == null) {
                LogHelper log = LogHelper.getInstance();
                CoreUtils.decode("", "");
                CoreUtils.decode("", "");
                log.getClass();
                return false;
            }

            context.startActivity(intent);
            return true;
        } catch (Throwable thr) {
            LogHelper log = LogHelper.getInstance();
            CoreUtils.decode("", "");
            thr.getMessage();
            CoreUtils.decode("", "");
            log.getClass();
            return false;
        }
    }

    public static void openWebPage(Context context, String title, String url) {
        // Null or empty URLs are ignored silently, with no external fallback.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        // A null PackageManager counts as having the feature, so the in-app path is still tried.
        if (packageManager == null || packageManager.hasSystemFeature(CoreUtils.decode("", ""))) {
            if (Build.VERSION.SDK_INT >= 26) {
                try {
                    // WebView.getCurrentWebViewPackage exists only from API 26, so older devices
                    // skip this check and go straight to the cookie probe.
                    if (WebView.getCurrentWebViewPackage() == null) {
                        LogHelper log = LogHelper.getInstance();
                        CoreUtils.decode("", "");
                        CoreUtils.decode("", "");
                        log.getClass();
                        openExternalLink(context, url);
                        return;
                    } else {
                        LogHelper log = LogHelper.getInstance();
                        CoreUtils.decode("", "");
                        CoreUtils.decode("", "");
                        log.getClass();
                    }
                } catch (Throwable e) {
                    LogHelper log = LogHelper.getInstance();
                    CoreUtils.decode("", "");
                    e.getMessage();
                    CoreUtils.decode("", "");
                    log.getClass();
                    openExternalLink(context, url);
                    return;
                }
            }

            // Fall back to an external app when the WebView cookie store is unavailable
            try {
                CookieManager.getInstance();
            } catch (Throwable e) {
                LogHelper log = LogHelper.getInstance();
                CoreUtils.decode("", "");
                e.getMessage();
                CoreUtils.decode("", "");
                log.getClass();
                openExternalLink(context, url);
                return;
            }

            // The title and URL travel as intent extras under the two decoded keys. This path
            // starts the activity without adding a new-task flag.
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra(CoreUtils.decode("", ""), title);
            intent.putExtra(CoreUtils.decode("", ""), url);
            context.startActivity(intent);
        } else {
            LogHelper log = LogHelper.getInstance();
            CoreUtils.decode("", "");
            CoreUtils.decode("", "");
            log.getClass();
            openExternalLink(context, url);
        }
    }

    @Override
    public final byte[] copyRange(int from, int to, byte[] input) {
        // The second argument is used as a length, not an end index: from=2, to=3 copies
        // input[2..4]. Arrays.copyOfRange pads with zeros past the end of input and throws when
        // from is negative or greater than input.length.
        return Arrays.copyOfRange(input, from, to + from);
    }

    public static final AppUtils2 typeTwo = new AppUtils2(2);
    public static final AppUtils2 typeThree = new AppUtils2(3);
    public static final AppUtils2 typeFour = new AppUtils2(4);
    public static final AppUtils2 typeFive = new AppUtils2(5);
    public static final AppUtils2 typeSix = new AppUtils2(6);
    public static final AppUtils2 typeSeven = new AppUtils2(7);
    public static final AppUtils2 typeEight = new AppUtils2(8);
    public static final AppUtils2 typeNine = new AppUtils2(9);
    public static final AppUtils2 typeTen = new AppUtils2(10);
    public static final AppUtils2 typeEleven = new AppUtils2(11);
    public static final AppUtils2 typeTwelve = new AppUtils2(12);

    /**
     * Sets kind, which is final and set only by the constructors.
     */
    public AppUtils2(int instanceNumber) {
        this.kind = instanceNumber;
    }

    public static AppUtils2 instance;
    public final int kind;

}
