/*
 * Static helpers for an Android app: a hex checksum of a file, analytics logging, crash reporting,
 * a splash-screen update dialog, intent and permission checks, system-property reads, and string
 * maps loaded from shared preferences. Each analytics overload ends in sendLog, which builds one
 * parameter string and hands it to CollectionUtils3.logAnalyticsParam. The only shared state is
 * sCachedLauncherPackage, which getHomePackageName fills on first use. closeFinally and rethrow
 * work as a pair to give try-with-resources style closing, where a failure in close is kept as a
 * suppressed throwable.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

/**
 * Holds only static members; being abstract, it cannot be instantiated directly.
 */
public abstract class CloseableUtils {
    /**
     * Launcher package cached by getHomePackageName; null or empty means it has not been resolved
     * yet and triggers a new lookup.
     */
    public static String sCachedLauncherPackage;

    /**
     * Returns an empty string when the path is not a regular file, when the digest cannot be
     * created or reading throws, or when the digest is empty; otherwise it returns a hex string
     * twice as long as the digest.
     */
    public static String fileChecksum(File file) {
        if (!file.isFile()) {
            return "";
        }

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("");
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            byte[] buffer = new byte[1024];
            int len;
            // The last chunk is usually short, so only len bytes are fed to the digest; a
            // 2500-byte file is read as 1024, 1024 and 452 bytes.
            while ((len = bis.read(buffer, 0, 1024)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            if (!TextUtils.isEmpty(null)) {
                byte[] keyBytes = null;
                if (keyBytes == null) {
                    throw new NullPointerException();
                }
            }
            bis.close();
        } catch (Exception ignored) {
            return "";
        }
        byte[] digest = messageDigest.digest();
        if (digest == null || digest.length <= 0) {
            return "";
        }
        int length2 = digest.length;
        // Each byte becomes two hex characters, so a 32-byte digest needs 64 chars.
        char[] out = new char[length2 << 1];
        int idx = 0;
        // Lowercase hex encoding of the digest
        for (byte byte2 : digest) {
            // The byte is sign-extended when promoted, but & 15 keeps only the high nibble; for
            // 0xAB this gives 10, and 10 + 97 - 10 = 97 is 'a', while a value under 10 gives '0' +
            // value.
            int value = (byte2 >>> 4) & 15;
            // idx moves two slots per byte, and next is the slot for the low nibble; 0xAB fills
            // out[idx] with 'a' and out[next] with 'b'.
            int next = idx + 1;
            out[idx] = (char) (value < 10 ? (value + 48) : (value + 97 - 10));
            idx += 2;
            out[next] = (char) ((byte2 & 15) < 10 ? ((byte2 & 15) + 48) : ((byte2 & 15) + 97 - 10));
        }
        return new String(out);
    }

    public static void logAnalyticsEvent(Context context, String eventName, String detail) {
        logAnalyticsEvent(context, eventName, detail, "", null);
    }

    /**
     * Nothing is logged when eventName is empty; when l is given it is appended after a separator
     * to paramValue, and any Throwable from sendLog is printed instead of reaching the caller.
     */
    public static void logAnalyticsEvent(Context context, String eventName, String detail, String paramValue, Long l) {
        try {
            if (!TextUtils.isEmpty(eventName)) {
                if (TextUtils.isEmpty(paramValue)) {
                    paramValue = "";
                }
                if (l != null) {
                    paramValue = paramValue + TextCodec.decode("", "") + l;
                }
                sendLog(context, eventName, detail, paramValue);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * With an empty paramName the event is logged with an empty key and value; otherwise a
     * non-empty paramValue is joined to paramName with a separator and the combined text goes
     * under a fixed key.
     */
    public static void sendLog(Context context, String eventName, String paramName, String paramValue) {
        if (TextUtils.isEmpty(paramName)) {
            CollectionUtils3.logAnalyticsParam(context, eventName, "", "");
            boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
            return;
        }
        if (paramValue == null) {
            paramValue = "";
        }
        if (!TextUtils.isEmpty(paramValue)) {
            paramName = CommonUtils3.newBuilder(paramName).append(TextCodec.decode("", "")).append(paramValue).toString();
        }
        CollectionUtils3.logAnalyticsParam(context, eventName, TextCodec.decode("", ""), paramName);
        boolean widgetsFeatureFlag2 = StepUtils.widgetsFeatureFlag;
    }

    /**
     * Prints the trace, then forwards it to CrashReporter; an Exception or Error raised while
     * reporting is printed and never thrown, so callers can call this from their own catch blocks.
     */
    public static void reportThrowable(Throwable th) {
        th.printStackTrace();
        try {
            CrashReporter.getInstance().report(th);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            th.printStackTrace();
        }
    }

    public static void logAnalyticsEvent(Context context, String message, Throwable th) {
        th.printStackTrace();
        try {
            // String concatenation turns a null th.getMessage() into the text "null", so a bare
            // NullPointerException still yields a non-empty detail.
            sendLog(context, TextCodec.decode("", ""), message + TextCodec.decode("", "") + th.getMessage(), "");
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    /**
     * Logs only the event name, with no detail or parameter.
     */
    public static void logEventName(Context context, String eventName) {
        logAnalyticsEvent(context, eventName, "", "", null);
    }

    public static void logAnalyticsEvent(Context context, String detail) {
        // Uses a fixed event name with the caller's text as its detail.
        logAnalyticsEvent(context, TextCodec.decode("", ""), detail, "", null);
    }

    /**
     * The title falls back to R.string.Ad_Tips when dialogTitle is empty; any failure while
     * building or showing the dialog goes to AdLogger so the splash screen keeps running.
     */
    public static void showUpdateDialog(final SplashInActivity splashController, final String str, String dialogTitle, String dialogMessage, final int requestCode) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(splashController, R.style.Ad_UpdateDialog_Light);
            if (TextUtils.isEmpty(dialogTitle)) {
                alertDialogBuilder.setTitle(R.string.Ad_Tips);
            } else {
                alertDialogBuilder.setTitle(dialogTitle);
            }
            alertDialogBuilder.setMessage(dialogMessage);
            // update now: the store page of the app (RateDialogClickListener's update action)
            alertDialogBuilder.setPositiveButton(R.string.Ad_Btn_OK, new RateDialogClickListener(splashController, 1));
            // The Later button uses the same listener class and tells its action apart with 0.
            alertDialogBuilder.setNegativeButton(R.string.Ad_Btn_Later, new RateDialogClickListener(splashController, 0));
            Dialog createDialog = alertDialogBuilder.create();
            // A tap outside the dialog does not dismiss it, so the user has to use a button.
            createDialog.setCanceledOnTouchOutside(false);
            createDialog.show();
        } catch (Exception e) {
            AdLogger.getInstance().logException(e);
        }
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        List<ResolveInfo> listQueryIntentActivities;
        // Returns true only when the context, its package manager and the intent are all non-null
        // and at least one activity matches with no query flags.
        if (context == null || context.getPackageManager() == null || intent == null || (listQueryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0)) == null || listQueryIntentActivities.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns 0 when both the permission and its app-op allow access, -1
     * (PackageManager.PERMISSION_DENIED) when the permission check fails or the uid has no
     * packages, and -2 when the app-op mode is not MODE_ALLOWED (0).
     */
    public static int checkPermissionOp(final Context context, final String permission) {
        final int pid = android.os.Process.myPid();
        final int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        final String permissionToOp = AppOpsManager.permissionToOp(permission);
        // A permission with no matching app-op is decided by checkPermission alone.
        if (permissionToOp == null) {
            return 0;
        }
        if (packageName == null) {
            // When the context gives no package name, the first package registered for this uid is
            // used instead.
            final String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        final int currentUid = android.os.Process.myUid();
        final String currentPackageName = context.getPackageName();
        int mode;
        if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
            // On API 29 and later the op must be allowed for the Binder calling uid and then again
            // for this uid with the context's op package name; a missing AppOpsManager gives mode
            // 1, which ends as -2.
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                int defaultMode = 1;
                if (appOpsManager == null) {
                    mode = 1;
                } else {
                    mode = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                }
                if (mode == 0) {
                    String opPackageName = context.getOpPackageName();
                    mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, uid, opPackageName) : defaultMode;
                }
            } else {
                // Before API 29 the op is noted as a proxy operation for packageName instead of
                // only being checked.
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        // Any mode other than 0 (ignored, errored or default) is reported as -2.
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    /**
     * With no primary throwable a failure in close propagates; with one, the close failure is
     * attached to it through PercentFormatter.addSuppressed and dropped, so the primary error is
     * kept.
     */
    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    PercentFormatter.addSuppressed(th, th2);
                }
            }
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
    }

    /**
     * Returns langTag unchanged when it already starts with the prefix and prefixes it otherwise;
     * a null langTag throws NullPointerException.
     */
    public static String ensureString(final String langTag) {
        if (langTag.startsWith("")) {
            return langTag;
        }
        return "" + langTag;
    }

    /**
     * Resolves the default HOME activity (65536 is PackageManager.MATCH_DEFAULT_ONLY) and caches
     * its package; if resolution throws, for example when no activity resolves, the method returns
     * an empty string rather than null.
     */
    public static String getHomePackageName(final Context context) {
        try {
            String cached = sCachedLauncherPackage;
            if (cached == null || cached.equals("")) {
                final Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                sCachedLauncherPackage = "" + context.getPackageManager().resolveActivity(intent, 65536).activityInfo.packageName;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        if (sCachedLauncherPackage == null) {
            sCachedLauncherPackage = "";
        }
        return sCachedLauncherPackage;
    }

    /**
     * Runs the getprop command and returns its first output line; it returns null on an
     * IOException, and also when the command prints nothing.
     */
    public static String getSystemProperty(String str) {
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"getprop", str});
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String strReadLine = bufferedReader.readLine();
            bufferedReader.close();
            try {
                bufferedReader.close();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            return strReadLine;
        } catch (IOException iOException) {
            iOException.printStackTrace();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException iOException2) {
                    iOException2.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException iOException3) {
                    iOException3.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * When getprop gives null, the value is read by reflection through the hidden
     * SystemProperties.get; if that throws, the result is an empty string.
     */
    public static String readSystemProperty(String str) {
        String systemProperty = getSystemProperty(str);
        if (systemProperty != null) {
            return systemProperty;
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getDeclaredMethod("get", String.class).invoke(cls, str);
        } catch (Exception exc) {
            exc.printStackTrace();
            return "";
        }
    }

    /**
     * The pattern needs at least one capturing group, because group(1) is called outside the try;
     * the result is 0 when nothing matches or the group is not an integer, and "(\d+)" on "12abc"
     * yields 12.
     */
    public static int readIntProperty(final String s, final Pattern pattern) {
        final Matcher matcher = pattern.matcher(readSystemProperty(s));
        if (matcher.find()) {
            final String group = matcher.group(1);
            if (group != null) {
                try {
                    return Integer.parseInt(group);
                } catch (Throwable t) {
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Returns true only when an active network is reported as connected; a missing
     * ConnectivityManager or any exception gives false.
     */
    public static boolean protectCheck(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type is never produced and only lets callers write throw
        // rethrow(x).
        throw (T) thrown;
    }

    // LocaleStrings reads its stored ad-id maps through this
    /** A map kept as a JSON object under key in the preferences file storeName; empty when none is stored. */
    public static LinkedHashMap loadMap(Context context, String storeName, String key) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String json = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).getString(key, "");
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            java.util.Iterator<String> names = object.keys();
            while (names.hasNext()) {
                String name = names.next();
                // optString turns numbers, booleans and nested JSON into their text form, so every
                // value in the map is a String.
                map.put(name, object.optString(name));
            }
        } catch (org.json.JSONException e) {
            // Malformed JSON clears the map, so the caller gets either every entry or none.
            map.clear();
        }
        return map;
    }

    /**
     * The values stored under key in the settings file prefsName, in their order (AdIdProvider's ad unit ids): a
     * JSON object gives its entries, a JSON array its items by index, any other text itself; empty when none is stored.
     */
    public static LinkedHashMap readValues(Context context, String prefsName, String key) {
        LinkedHashMap values = new LinkedHashMap();
        String stored = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
        if (stored == null || stored.isEmpty()) {
            return values;
        }
        try {
            // The trimmed text is used only to pick the format; the fallback entries store the
            // untrimmed value.
            String text = stored.trim();
            if (text.startsWith("{")) {
                JSONObject json = new JSONObject(text);
                java.util.Iterator<String> names = json.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    values.put(name, json.optString(name));
                }
            } else if (text.startsWith("[")) {
                JSONArray array = new JSONArray(text);
                for (int i = 0; i < array.length(); i++) {
                    // Array items are keyed by their index, so ["a","b"] becomes
                    // {"0":"a","1":"b"}.
                    values.put(String.valueOf(i), array.optString(i));
                }
            } else {
                values.put(key, stored);
            }
        } catch (org.json.JSONException e) {
            // The JSONObject and JSONArray constructors parse the whole text before any put, so
            // after a parse error the map holds only key mapped to the raw text.
            values.put(key, stored);
        }
        return values;
    }
}
