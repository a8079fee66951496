/*
 * Loads the per-manufacturer permission configuration and can refresh it from a server. It first
 * builds a config from the cached "sp_permission_data" preference, which is Base64-decoded when
 * manager.isEnabled is set and then passed through Decoder when a decoder is set. If that value is
 * empty, it uses the entry in the "permission" asset that matches the device manufacturer, and
 * either way hands the result to manager.initPermissionConfigs. When forceRefresh is set and
 * either ignoreDate is set or the last check fell on another day, it sends device details in a GET
 * request. A reply whose parsed code is 200 is stored back in the same encoding, timestamped and
 * reapplied, and TRUE is posted to AutoStartPermissionManager.sLock; any other non-empty reply
 * posts FALSE.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import ltd.inston.decode.Decoder;

import stepcounter.pedometer.stepstracker.R;

import org.json.JSONObject;

public final class PermissionSyncTask implements Runnable {
    public final AutoStartPermissionManager manager;
    public final Context context;
    public final AppSettings request;
    public final boolean forceRefresh;
    public final boolean ignoreDate;
    public final String token;

    public PermissionSyncTask(AutoStartPermissionManager manager, Context context, AppSettings request, boolean forceRefresh, boolean ignoreDate, String token) {
        this.manager = manager;
        this.context = context;
        this.request = request;
        this.forceRefresh = forceRefresh;
        this.ignoreDate = ignoreDate;
        this.token = token;
    }

    @Override
    public void run() {
        AutoStartPermissionManager manager = this.manager;
        Context context = this.context;
        PreferenceStore store = PreferenceStore.getInstance();
        store.getClass();
        String response = "";
        String endpointValue = "";
        try {
            // Any failure while reading the preference leaves endpointValue empty, which sends
            // control to the asset branch below.
            endpointValue = store.getPreferences(context).getString("sp_permission_data", "");
        } catch (Exception exception) {
        }

        String decoded = null;
        try {
            if (manager.isEnabled) {
                // Base64 flag 0 is Base64.DEFAULT. A decode failure sets endpointValue to null,
                // and TextUtils.isEmpty(null) is true, so that case also takes the asset branch.
                byte[] map = Base64.decode(endpointValue, 0);
                endpointValue = new String(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
            endpointValue = null;
        }

        if (!TextUtils.isEmpty(endpointValue)) {
            manager.logDebug();
            // When a decoder is set but the native Decoder is not loaded or throws, null is what
            // gets handed to parseAppConfig.
            if (manager.decoder != null) {
                try {
                    if (Decoder.loaded) {
                        endpointValue = Decoder.dcs(endpointValue);
                    } else {
                        endpointValue = null;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    endpointValue = null;
                }
            }
            manager.initPermissionConfigs(context, PermissionChecker.parseAppConfig(context, endpointValue));
        } else {
            manager.logDebug();
            // The fallback asset is read through manager.readDecodedAsset and parsed as a JSON
            // object whose keys are manufacturer names.
            String readDecodedAsset = manager.readDecodedAsset(context, "permission");
            AppConfig appConfig1 = new AppConfig();
            try {
                JSONObject jSONObject = new JSONObject(readDecodedAsset);
                Iterator<String> iterator = jSONObject.keys();
                String currentManufacturer = AutoStartPermissionManager.getInstance().detectManufacturer();
                String string = currentManufacturer.toLowerCase();
                manager.logDebug();
                // Use the entry whose key matches the device manufacturer
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // Both sides are lower-cased in the default locale, and only the first
                    // matching key is used. If no key matches or parsing fails, appConfig1 stays a
                    // fresh AppConfig and is still applied.
                    if (TextUtils.equals(key.toLowerCase(), string)) {
                        PermissionChecker.fillAppConfig(context, appConfig1, jSONObject.getJSONObject(key));
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            manager.initPermissionConfigs(context, appConfig1);
        }

        if (manager.isEnglishSpecial()) {
            manager.listener = this.request;
        }

        // Without forceRefresh the task ends after applying the local config and makes no network
        // request.
        if (!forceRefresh) {
            manager.logDebug();
            return;
        }

        long lastCheckTime = manager.getLastCheckTime(context);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.format(new Date(lastCheckTime));
        manager.logDebug();
        // This compares calendar dates in the default time zone rather than elapsed time. A check
        // at 23:59 followed by a run at 00:01 the next day counts as a different day, so the
        // request goes ahead.
        if (!ignoreDate) {
            long now = System.currentTimeMillis();
            if (TextUtils.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(now)), new SimpleDateFormat("yyyy-MM-dd").format(new Date(lastCheckTime)))) {
                manager.logDebug();
                return;
            }
        }

        MutableState stateSink = AutoStartPermissionManager.sLock;
        manager.logDebug();
        // The token becomes both the manager's language and the request's startColor.
        String language = manager.language = token;
        // TextUtils.isEmpty(null) is always true, so pkgName is always this app's own package
        // name. The same holds for urlValue further down.
        String pkgName = TextUtils.isEmpty(null) ? context.getPackageName() : null;
        AppSettings params = new AppSettings(1);
        params.snColor = pkgName;
        params.startColor = language;
        AutoStartPermissionManager.getInstance().getClass();
        // Package of the default home launcher, if any
        String launchPkg;
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            ResolveInfo info = context.getApplicationContext().getPackageManager().resolveActivity(intent, 0);
            ActivityInfo activityInfo = info.activityInfo;
            // A package name of "android" means the system chooser resolved instead of a single
            // default launcher, so it is reported as null. If nothing resolves, info is null and
            // the resulting exception also yields null.
            if (activityInfo != null && !activityInfo.packageName.equals("android")) {
                launchPkg = info.activityInfo.packageName;
            } else {
                launchPkg = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            launchPkg = null;
        }
        params.homePackage = launchPkg;
        AutoStartPermissionManager.getInstance().getClass();
        params.endColor = AutoStartPermissionManager.getSystemLanguage();
        params.sdkVersion = IntFormatter.format(Build.VERSION.SDK_INT, "", new StringBuilder());
        params.goset = AutoStartPermissionManager.getInstance().detectManufacturer();
        String device = Build.DEVICE;
        // The device name is lower-cased with Locale.ENGLISH so the result does not depend on the
        // device locale; a null or empty name becomes "".
        params.done = TextUtils.isEmpty(device) ? "" : device.toLowerCase(Locale.ENGLISH);
        StringBuilder versionBuilder = new StringBuilder();
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(pkgName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            // If the package info cannot be read, version 0 is sent.
            versionCode = 0;
        }
        params.data = IntFormatter.format(versionCode, "", versionBuilder);
        String urlValue = TextUtils.isEmpty(null) ? context.getString(R.string.permission_config_base_url) : null;

        if (context != null) {
            if (!TextUtils.isEmpty(urlValue)) {
                HttpURLConnection connection = null;
                InputStreamReader reader = null;
                try {
                    // The request path is the string form of params appended after a slash, so its
                    // contents come from AppSettings.toString.
                    connection = (HttpURLConnection) new URL(urlValue + "/" + params).openConnection();
                    connection.setRequestMethod("GET");
                    // Both timeouts are 10 seconds. Any failure is caught and leaves response
                    // empty, which skips the update block below without posting to stateSink.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    if (connection.getResponseCode() == 200) {
                        InputStream inputStream = connection.getInputStream();
                        reader = new InputStreamReader(inputStream);
                        // The body is read in chunks of 2048 chars using InputStreamReader's
                        // default charset.
                        char[] chars = new char[2048];
                        StringBuffer buffer = new StringBuffer();
                        int read;
                        while ((read = reader.read(chars)) != -1) {
                            buffer.append(chars, 0, read);
                        }
                        response = buffer.toString();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (reader != null) {
                            reader.close();
                        }
                        if (connection != null) {
                            connection.disconnect();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            response = null;
        }

        // Only a non-empty reply is parsed, so an empty or failed fetch posts nothing.
        if (!TextUtils.isEmpty(response)) {
            if (manager.decoder != null) {
                try {
                    if (Decoder.loaded) {
                        // If the decoder is not loaded, decoded stays null and is parsed as null.
                        decoded = Decoder.dcs(response);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else {
                decoded = response;
            }

            AppConfig appConfig = PermissionChecker.parseAppConfig(context, decoded);
            // The code field inside the parsed config decides whether the reply is saved; this is
            // separate from the HTTP status checked earlier.
            if (appConfig.code == 200) {
                manager.logDebug();
                if (manager.isEnabled) {
                    try {
                        // The raw, still-encoded reply is stored, wrapped in Base64 when isEnabled
                        // is set. This matches what the read path at the top of run expects.
                        response = Base64.encodeToString(response.getBytes(), 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                PreferenceStore.getInstance().putString(context, "sp_permission_data", response);
                manager.setLastCheckTime(context, System.currentTimeMillis());
                stateSink.postValue(Boolean.TRUE);
                manager.initPermissionConfigs(context, appConfig);
            } else {
                manager.logDebug();
                stateSink.postValue(Boolean.FALSE);
            }
        }
    }
}
