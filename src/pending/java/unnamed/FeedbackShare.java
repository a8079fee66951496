/*
 * Builds and launches a send intent for user feedback: shareFeedback gathers attachment URIs
 * through getShareUri, may dump an external command's output to a cache file, composes a body of
 * app and device details, and starts the intent. getShareUri decides per file whether it can be
 * shared, based on whether the log cache directory lies inside the app's internal cache and
 * whether external storage is usable, and may start a background thread for that file. If starting
 * the package-targeted intent throws, the same intent is retried through a chooser, and a toast
 * appears if that also fails.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

import stepcounter.pedometer.stepstracker.provider.MyFileProvider;

public abstract class FeedbackShare {
    /**
     * Sole entry of the recipients array put into both the targeted and the chooser intent.
     */
    public static final String supportEmail = StringResolver.decode("", "");

    static {
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
        StringResolver.decode("", "");
    }

    /**
     * z says the file's directory is under the internal cache, and z2 that external storage is
     * usable. Files outside the internal cache are shared only when z2 holds and the file exists;
     * internal ones whenever they exist, and with z2 a thread also gets the file and a destination
     * on external storage. Missing files give null.
     */
    public static Uri getShareUri(Context context, File file, boolean z, boolean z2) {
        boolean z3;
        int i = MyFileProvider.h;
        Context deviceProtectedContext = StepUtils.getDeviceProtectedContext(context);
        if (!z) {
            z3 = z2 && file.exists();
        } else if (file.exists()) {
            if (z2) {
                // API 29 and up use the app's external cache dir, older levels the external
                // storage root plus a resolved subpath. The thread is not joined, so this method
                // returns before it finishes.
                if (Build.VERSION.SDK_INT >= 29) {
                    File file2 = new File(deviceProtectedContext.getExternalCacheDir(), file.getName());
                    int i2 = BuildConstants.value;
                    new Thread(new DispatchRunnable7(15, file, file2)).start();
                } else {
                    File file3 = new File(Environment.getExternalStorageDirectory() + StringResolver.decode("", ""), file.getName());
                    int i3 = BuildConstants.value;
                    new Thread(new DispatchRunnable7(15, file, file3)).start();
                }
            }
            z3 = true;
        } else {
            z3 = false;
        }
        if (z3) {
            // A shareable file gets the result of FileProvider.d with the device-protected context
            // and a resolved string; callers skip nulls.
            return z3 ? FileProvider.d(deviceProtectedContext, StringResolver.decode("", ""), file) : Uri.fromFile(file);
        }
        return null;
    }

    public static void shareFeedback(BaseAdActivity baseAdActivity, String str, ArrayList arrayList, String str2) {
        String str3;
        String str4 = supportEmail;
        int i = MyFileProvider.h;
        Context deviceProtectedContext = StepUtils.getDeviceProtectedContext(baseAdActivity);
        int i2 = BuildConstants.value;
        String str5 = "";
        boolean z = true;
        // z starts true and, only below API 29 or with no external cache dir, is cleared when the
        // resolved permission check does not return 0; a null context yields -100, so z is false.
        if (Build.VERSION.SDK_INT < 29 || deviceProtectedContext.getExternalCacheDir() == null) {
            if ((deviceProtectedContext != null ? ResultKt.checkPermission(deviceProtectedContext, StringResolver.decode("", "")) : -100) != 0) {
                z = false;
            }
        }
        ArrayList arrayList2 = new ArrayList();
        StringBuilder sb = new StringBuilder();
        String cacheDirPath = LogHelper.getCacheDirPath(deviceProtectedContext);
        // True when the log cache directory sits inside the internal cache; this picks the
        // getShareUri branch for every attachment.
        boolean z2 = cacheDirPath.startsWith(deviceProtectedContext.getCacheDir().getAbsolutePath());
        Uri shareUri = getShareUri(deviceProtectedContext, new File(cacheDirPath.concat(StringResolver.decode("", ""))), z2, z);
        if (shareUri != null) {
            arrayList2.add(shareUri);
        }
        Uri shareUri2 = getShareUri(deviceProtectedContext, new File(cacheDirPath.concat(StringResolver.decode("", ""))), z2, z);
        if (shareUri2 != null) {
            arrayList2.add(shareUri2);
        }
        // The third file is attached only when a different resolved path is missing.
        if (!new File(cacheDirPath.concat(StringResolver.decode("", ""))).exists()) {
            Uri shareUri3 = getShareUri(deviceProtectedContext, new File(cacheDirPath.concat(StringResolver.decode("", ""))), z2, z);
            if (shareUri3 != null) {
                arrayList2.add(shareUri3);
            }
        }
        // Caller URIs follow the cache files, with null entries skipped; arrayList itself must not
        // be null.
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Uri uri = (Uri) it.next();
            if (uri != null) {
                arrayList2.add(uri);
            }
        }
        if (LogSettings.loggingEnabled) {
            File file = null;
            // Runs an external command of three resolved arguments plus the output file path,
            // after deleting any earlier output. Stdout is read line by line until it ends,
            // draining the process output before the file is shared; an IOException drops the file
            // from the attachments.
            try {
                ArrayList arrayList3 = new ArrayList();
                arrayList3.add(StringResolver.decode("", ""));
                arrayList3.add(StringResolver.decode("", ""));
                arrayList3.add(StringResolver.decode("", ""));
                StringResolver.decode("", "");
                file = new File(LogHelper.getCacheDirPath(deviceProtectedContext) + StringResolver.decode("", ""));
                try {
                    file.delete();
                } catch (Exception ignored) {
                }
                arrayList3.add(file.getAbsolutePath());
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec((String[]) arrayList3.toArray(new String[arrayList3.size()])).getInputStream()), 1024);
                String readLine = bufferedReader.readLine();
                while (readLine != null) {
                    readLine = bufferedReader.readLine();
                }
                bufferedReader.close();
            } catch (IOException e3) {
                file = null;
            }
            if (file != null) {
                Uri shareUri4 = getShareUri(deviceProtectedContext, file, z2, z);
                if (shareUri4 != null) {
                    arrayList2.add(shareUri4);
                }
            }
        }
        // Appended last among cache files, whether or not logging ran.
        Uri shareUri5 = getShareUri(deviceProtectedContext, new File(cacheDirPath.concat(StringResolver.decode("", ""))), z2, z);
        if (shareUri5 != null) {
            arrayList2.add(shareUri5);
        }
        // A missing asset only prints a stack trace and leaves str5 empty; NameNotFoundException
        // from getPackageInfo is logged and blanks the whole version text. The text joins
        // versionName, the fixed number 132 and the property value between resolved separators.
        try {
            Properties properties = new Properties();
            try {
                properties.load(deviceProtectedContext.getAssets().open(StringResolver.decode("", "")));
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (properties.containsKey(StringResolver.decode("", ""))) {
                str5 = properties.getProperty(StringResolver.decode("", ""));
            }
            str3 = StringResolver.decode("", "") + deviceProtectedContext.getApplicationContext().getPackageManager().getPackageInfo(deviceProtectedContext.getPackageName(), 0).versionName + StringResolver.decode("", "") + "132" + StringResolver.decode("", "") + str5;
        } catch (PackageManager.NameNotFoundException e2) {
            CloseableUtils.logError(deviceProtectedContext, StringResolver.decode("", ""), e2);
            e2.printStackTrace();
            str3 = "";
        }
        // Body order: caller text, a blank line, a resource string, then labelled version, model,
        // OS release, width × height in pixels, density in dpi, configuration key, language and
        // country, and the short time zone name (style 0).
        sb.append(str);
        sb.append("\n\n");
        sb.append(deviceProtectedContext.getString(2131886638));
        sb.append(StringResolver.decode("", "").concat(str3));
        sb.append(StringResolver.decode("", "") + Build.MODEL);
        sb.append(StringResolver.decode("", "") + Build.VERSION.RELEASE);
        sb.append(StringResolver.decode("", ""));
        sb.append(deviceProtectedContext.getResources().getDisplayMetrics().widthPixels + StringResolver.decode("", "") + deviceProtectedContext.getResources().getDisplayMetrics().heightPixels);
        sb.append(StringResolver.decode("", ""));
        sb.append(deviceProtectedContext.getResources().getDisplayMetrics().densityDpi + StringResolver.decode("", ""));
        sb.append(StringResolver.decode("", "").concat(UiUtils.getConfigurationKey(deviceProtectedContext)));
        sb.append(StringResolver.decode("", ""));
        Locale locale = deviceProtectedContext.getResources().getConfiguration().locale;
        sb.append(locale.getLanguage() + StringResolver.decode("", "") + locale.getCountry());
        sb.append(StringResolver.decode("", ""));
        sb.append(TimeZone.getDefault().getDisplayName(false, 0));
        sb.append(StringResolver.decode("", ""));
        boolean z3 = StepUtils.widgetsFeatureFlag;
        try {
            // Subject is resource 2131886636 formatted with resource 2131887523, plus a space and
            // str2 when str2 is non-empty.
            Intent intent = new Intent(StringResolver.decode("", ""));
            intent.setType(StringResolver.decode("", ""));
            intent.putExtra(StringResolver.decode("", ""), new String[]{str4});
            String string = deviceProtectedContext.getString(2131886636, deviceProtectedContext.getString(2131887523));
            if (!TextUtils.isEmpty(str2)) {
                string = string + " " + str2;
            }
            intent.putExtra(StringResolver.decode("", ""), string);
            intent.putExtra(StringResolver.decode("", ""), sb.toString());
            intent.putParcelableArrayListExtra(StringResolver.decode("", ""), arrayList2);
            // 268435456 is FLAG_ACTIVITY_NEW_TASK, since startActivity is called on the context
            // returned by StepUtils rather than on baseAdActivity.
            intent.addFlags(268435456);
            ShareConfig.getInstance();
            // Preferred package first, then the fallback; the package set is a resolved string,
            // not the field checked. With neither installed, the intent goes to no fixed package.
            if (Bitmaps.isPackageInstalled(deviceProtectedContext, ShareConfig.primaryPackage)) {
                intent.setPackage(StringResolver.decode("", ""));
            } else {
                ShareConfig.getInstance();
                if (Bitmaps.isPackageInstalled(deviceProtectedContext, ShareConfig.fallbackPackage)) {
                    intent.setPackage(StringResolver.decode("", ""));
                }
            }
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, letting the receiver read the attached
            // content URIs.
            intent.addFlags(1);
            deviceProtectedContext.startActivity(intent);
        } catch (Throwable th) {
            // Any Throwable, such as no activity for the chosen package, leads to the same extras
            // with no package, wrapped in a chooser titled with the subject.
            CloseableUtils.logError(deviceProtectedContext, StringResolver.decode("", ""), th);
            try {
                th.printStackTrace();
                Intent intent2 = new Intent(StringResolver.decode("", ""));
                intent2.setType(StringResolver.decode("", ""));
                intent2.putExtra(StringResolver.decode("", ""), new String[]{str4});
                String string2 = deviceProtectedContext.getString(2131886636, deviceProtectedContext.getString(2131887523));
                if (!TextUtils.isEmpty(str2)) {
                    string2 = string2 + " " + str2;
                }
                intent2.putExtra(StringResolver.decode("", ""), string2);
                intent2.putExtra(StringResolver.decode("", ""), sb.toString());
                intent2.putParcelableArrayListExtra(StringResolver.decode("", ""), arrayList2);
                intent2.addFlags(268435456);
                intent2.addFlags(1);
                deviceProtectedContext.startActivity(Intent.createChooser(intent2, string2));
            } catch (Throwable th2) {
                CloseableUtils.logError(deviceProtectedContext, StringResolver.decode("", ""), th2);
                // A second failure is logged and shown as a short toast with resource 2131886640.
                Toast.makeText(deviceProtectedContext.getApplicationContext(), deviceProtectedContext.getString(2131886640), 0).show();
            }
        }
    }
}
