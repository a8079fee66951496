/*
 * Manages a downloadable feature-config bundle and its localized entries. It also serves as a
 * small flag holder whose meaning depends on the type code given to a constructor. Files live
 * under one folder in the app's files directory, with one subfolder per version.
 * downloadFeatureZip starts a background download into a version's zip, close counts attempts in a
 * shared counter, and loadLanguageStrings reads the version named in a stored preference, falling
 * back to a built-in list. The boolean enabled is the shared state: constructors set it from
 * camera quirks or an argument, tryAcquire and reset change it under the object's lock, and zza
 * and the capture-request checks read it.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.text.TextUtils;

import androidx.camera.camera2.internal.compat.quirk.Preview3AThreadCrashQuirk;
import androidx.camera.camera2.internal.compat.quirk.StillCaptureFlashStopRepeatingQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchIsClosedAfterImageCapturingQuirk;
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;
import androidx.camera.core.internal.compat.quirk.SurfaceOrderQuirk;

import com.google.android.gms.internal.ads.zzdjg;
import com.google.android.gms.internal.ads.zzdjm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;

import ltd.inston.decode.Decoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FeatureConfigManager implements zzdjm {
    /**
     * Shared instance built with the constructor that ignores its boolean, so its type is 0 and
     * enabled stays false.
     */
    public static final FeatureConfigManager DEFAULT = new FeatureConfigManager(0, false);
    public final int type;
    public boolean enabled;

    /**
     * Reads the integer under new_feature_ver from a JSON string. Null or empty input and
     * unparseable JSON give 0, while valid JSON without a usable value gives -1; for example
     * {"new_feature_ver":3} gives 3 and {} gives -1.
     */
    public static int simplifyString(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            JSONObject configJson = new JSONObject(json);
            int receivedVer = configJson.optInt("new_feature_ver", -1);
            return receivedVer;
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns true only when the feature folder holds an entry whose name matches targetLanguage
     * and that entry lists at least one child. A plain file with that name fails, because
     * listFiles returns null for a non-directory.
     */
    public static boolean isLanguageSupported(Context context, String targetLanguage) {
        File[] featureVerDirs = getFeatureDir(context).listFiles();
        if (featureVerDirs != null) {
            for (File featureVerFile : featureVerDirs) {
                if (ObjectChecks.areEqual(featureVerFile.getName(), targetLanguage) && featureVerFile.listFiles() != null) {
                    File[] item = featureVerFile.listFiles();
                    if (item != null && item.length != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    // Copies the capture settings with the flash mode set to off.
    public static CaptureSettings disableFlash(CaptureSettings settings) {
        // Starts from a fresh builder and copies the template, surfaces and existing options
        // before adding the flash option.
        CaptureSettingsBuilder builder = new CaptureSettingsBuilder();
        builder.templateType = settings.templateType;
        for (Iterator iterator = Collections.unmodifiableList(settings.surfaces).iterator(); iterator.hasNext();) {
            CameraSurface surface = (CameraSurface) iterator.next();
            ((HashSet) builder.surfaces).add(surface);
        }
        builder.addOptions(settings.options);
        MutableOptions options = MutableOptions.create();
        CaptureRequest.Key<Integer> key = CaptureRequest.FLASH_MODE;
        // 0 is the Camera2 value for FLASH_MODE_OFF.
        Integer flashOff = 0;
        options.put(CameraOptions.optionFor(key), flashOff);
        // The flash option is added after the copied options, wrapped in its own immutable copy.
        builder.addOptions(new CameraOptions(ImmutableOptions.copyOf(options), 14));
        return builder.build();
    }

    /**
     * Returns the new_feature_config file inside the feature folder, creating it empty if absent;
     * an IOException from createNewFile reaches the caller.
     */
    public static File getFeatureZipFile(Context context) throws IOException {
        File featureDir = getFeatureDir(context);
        String separator = File.separator;
        File zipDir = new File(featureDir + separator + "new_feature_config");
        if (!zipDir.exists()) {
            zipDir.createNewFile();
        }
        return zipDir;
    }

    /**
     * Builds the feature folder path under the app's files directory and calls mkdirs, calling it
     * once more if the path is still not a directory. The File is returned whether or not creation
     * succeeded, so callers must not assume the folder exists.
     */
    public static File getFeatureDir(Context context) {
        String featureDirStr = context.getFilesDir() + File.separator + "remoteConfigKey_new_feature_ver";
        File featureDir = new File(featureDirStr);
        if (!featureDir.exists()) {
            featureDir.mkdirs();
            if (!featureDir.isDirectory()) {
                featureDir.mkdirs();
            }
        }
        return featureDir;
    }

    /**
     * Sets enabled from whether a camera quirk is present. Type 5 checks SurfaceOrderQuirk in the
     * core quirk set, type 6 checks TorchIsClosedAfterImageCapturingQuirk, and any other type
     * checks StillCaptureFlashStopRepeatingQuirk, both of these in the camera quirk set.
     */
    public FeatureConfigManager(int i) {
        this.type = i;
        switch (i) {
            case 5:
                this.enabled = CoreDeviceQuirks.quirks.get(SurfaceOrderQuirk.class) != null;
                return;
            case 6:
                this.enabled = CameraDeviceQuirks.quirks.get(TorchIsClosedAfterImageCapturingQuirk.class) != null;
                return;
            default:
                this.enabled = CameraDeviceQuirks.quirks.get(StillCaptureFlashStopRepeatingQuirk.class) != null;
                return;
        }
    }

    /**
     * Stores both values as given, with no quirk lookup.
     */
    public FeatureConfigManager(boolean enabled, int i) {
        this.type = i;
        this.enabled = enabled;
    }

    /**
     * Type 7 asks the given quirk set for UseTorchAsFlashQuirk; every other type asks for
     * Preview3AThreadCrashQuirk.
     */
    public FeatureConfigManager(QuirkSet quirkSet, int i) {
        this.type = i;
        switch (i) {
            case 7:
                this.enabled = quirkSet.hasQuirk(UseTorchAsFlashQuirk.class);
                return;
            default:
                this.enabled = quirkSet.hasQuirk(Preview3AThreadCrashQuirk.class);
                return;
        }
    }

    /**
     * The boolean is ignored, so enabled keeps its default of false.
     */
    public FeatureConfigManager(int i, boolean z) {
        this.type = i;
    }

    /**
     * Passes the flag to the argument, which must be a zzdjg or the cast throws
     * ClassCastException; type 10 calls i and any other type calls o.
     */
    @Override
    public void zza(Object obj) {
        zzdjg zzdjgVar = (zzdjg) obj;
        switch (this.type) {
            case 10:
                zzdjgVar.i(this.enabled);
                return;
            default:
                zzdjgVar.o(this.enabled);
                return;
        }
    }

    /**
     * Clears the flag under this object's monitor, the same lock tryAcquire uses, so that a later
     * tryAcquire can succeed again.
     */
    public void reset() {
        synchronized (this) {
            switch (this.type) {
                case 1:
                    this.enabled = false;
                    return;
                default:
                    this.enabled = false;
                    return;
            }
        }
    }

    /**
     * Returns true only when both this instance's flag and the argument are set and at least one
     * request has FLASH_MODE equal to 2, the Camera2 torch mode. Requests without a flash mode are
     * skipped, and an empty list gives false.
     */
    public boolean hasTorchRequest(ArrayList<CaptureRequest> requests, boolean enabled) {
        if (!this.enabled || !enabled) {
            return false;
        }
        Iterator<CaptureRequest> it2 = requests.iterator();
        while (it2.hasNext()) {
            CaptureRequest request = it2.next();
            Integer flashMode = request.get(CaptureRequest.FLASH_MODE);
            if (flashMode != null && flashMode.intValue() == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same gating as hasTorchRequest, but looks for CONTROL_AE_MODE 2 or 3, the Camera2
     * auto-flash and always-flash exposure modes.
     */
    public boolean hasAutoFlashRequest(ArrayList<CaptureRequest> requests, boolean enabled) {
        if (!this.enabled || !enabled) {
            return false;
        }
        Iterator<CaptureRequest> it2 = requests.iterator();
        while (it2.hasNext()) {
            CaptureRequest request = it2.next();
            Integer autoFlash = request.get(CaptureRequest.CONTROL_AE_MODE);
            int intValue = autoFlash.intValue();
            if (intValue == 2 || intValue == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Performs a test-and-set on enabled under the monitor. A false flag becomes true, waiters are
     * woken and true is returned; a flag that is already true is left as is and false is returned.
     * For example, a fresh instance from the boolean-ignoring constructor returns true once, then
     * false until reset runs.
     */
    public boolean tryAcquire() {
        boolean updated;
        synchronized (this) {
            switch (this.type) {
                case 1:
                    if (this.enabled) {
                        updated = false;
                    } else {
                        this.enabled = true;
                        // notifyAll must run inside the synchronized block because it needs this
                        // object's monitor; outside it the call would throw
                        // IllegalMonitorStateException.
                        notifyAll();
                        updated = true;
                    }
                    return updated;
                default:
                    if (this.enabled) {
                        updated = false;
                    } else {
                        this.enabled = true;
                        notifyAll();
                        updated = true;
                    }
                    return updated;
            }
        }
    }

    /**
     * Prepares the version folder and an empty target zip file, then starts the download on a new
     * thread and returns at once. Completion goes to a DownloadCallback holding this manager, the
     * context, the version, the file, the locale and the callback.
     */
    public void downloadFeatureZip(Context context, int version, String locale, RetryState callback) throws IOException {
        String versionDirStr = getFeatureDir(context) + File.separator + version;
        File featureVerDir = new File(versionDirStr);
        if (!featureVerDir.exists()) {
            featureVerDir.mkdirs();
            if (!featureVerDir.isDirectory()) {
                featureVerDir.mkdirs();
            }
        }
        boolean z = DebugFlags.widgetsFeatureFlag;
        // The same formatted name is used for the local file and for the remote file, so both end
        // in that name plus .zip.
        String mapName = FileNameFormatter.format(version, "new_feature_config_");
        String featureVerDirStr = featureVerDir + File.separator + mapName + ".zip";
        File fileConfig = new File(featureVerDirStr);
        // The target file exists, empty, before the download begins; a createNewFile failure
        // throws IOException to the caller.
        if (!fileConfig.exists()) {
            fileConfig.createNewFile();
        }
        DownloadRunnable r = new DownloadRunnable();
        r.targetFile = fileConfig;
        r.url = TextUtil.concat("https://resource.example/appself/stepcounter.pedometer.stepstracker/",
                FileNameFormatter.format(version, "new_feature_config_"), ".zip");
        r.listener = new DownloadCallback(this, context, version, fileConfig, locale, callback);
        new Thread(r).start();
    }

    /**
     * Counts attempts in the int array carried by RetryState, so any retry created here shares the
     * same counter. Once the count reaches 1 the manager's flag is cleared and no retry starts;
     * otherwise a new RetryState wraps the same counter and a DownloadTask runs on a WorkerThread.
     * For example, a counter at 0 becomes 1 and stops here.
     */
    public static void close(RetryState retryState) {
        // The casts require manager to hold a FeatureConfigManager and attempts to hold an int
        // array with at least one element.
        FeatureConfigManager manager = (FeatureConfigManager) retryState.manager;
        int[] retryTime = (int[]) retryState.attempts;
        retryTime[0] = retryTime[0] + 1;
        if (retryTime[0] >= 1) {
            boolean z = DebugFlags.widgetsFeatureFlag;
            manager.enabled = false;
            return;
        }
        boolean z = DebugFlags.widgetsFeatureFlag;
        Context context = (Context) retryState.context;
        RetryState newRetryState = new RetryState(10, retryTime, manager, context);
        new WorkerThread(new DownloadTask(0, manager, context, newRetryState)).start();
    }

    /**
     * Returns the absolute path of the version's subfolder under the feature folder without
     * creating it; for version 3 the last path segment is 3.
     */
    public static String getVersionDir(int version, Context context) {
        File featureDir = getFeatureDir(context);
        String separator = File.separator;
        String featureVerDirStr = featureDir + separator + version;
        File featureVerDir = new File(featureVerDirStr);
        String featureVerDirStr2 = featureVerDir.getAbsolutePath();
        return featureVerDirStr2;
    }

    /**
     * Builds the list of feature entries for the device language from the downloaded bundle. When
     * anything is missing, unreadable or fails to parse, it returns a fixed default list of five
     * entries instead.
     */
    public static ArrayList loadLanguageStrings(Context context) {
        ArrayList strings = null;
        parsing:
        {
            try {
                // The version folder comes from the stored locale preference; if the folder is
                // absent, nothing is parsed and the defaults are returned.
                String languageDir = getLanguageDir(context);
                boolean exists = new File(languageDir).exists();
                boolean z = DebugFlags.widgetsFeatureFlag;
                if (exists) {
                    boolean logEnabled = LogConfig.enabled;
                    String path = getLanguageDir(context) + File.separator + "config";
                    // The config file is read as text and decoded, then parsed as a JSON array of
                    // objects with tag, title and content keys.
                    String decryptedJson = AnimationSpecs.decodeServerString(FileStreamer.readText(new File(path)));
                    if (decryptedJson != null && decryptedJson.length() != 0) {
                        JSONArray jsonArray = new JSONArray(decryptedJson);
                        String supportedLanguage = LocaleProvider.getLanguageCode(context);
                        ArrayList strings2 = new ArrayList();
                        int count = 0;
                        int size = jsonArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            // getString throws JSONException when a key is missing; the outer
                            // catch then discards all progress and the defaults are returned.
                            String languageCode = json.getString("tag");
                            String titleKey = json.getString("title");
                            String contentKey = json.getString("content");
                            // The path depends only on the device language, so every entry reads
                            // the same strings file.
                            String localeFilePath = resolveStringFile(context, supportedLanguage);
                            boolean z2 = DebugFlags.widgetsFeatureFlag;
                            if (localeFilePath != null) {
                                if (new File(localeFilePath).exists() && languageCode != null && languageCode.length() != 0 && titleKey != null && titleKey.length() != 0 && contentKey != null && contentKey.length() != 0) {
                                    String readFile = "";
                                    try {
                                        // The native reader is called only when Decoder.loaded is
                                        // set. Any Throwable it raises is printed and leaves
                                        // readFile empty, so the entry is skipped.
                                        if (Decoder.loaded) {
                                            readFile = Decoder.readFileNative(localeFilePath);
                                        }
                                    } catch (Throwable th) {
                                        th.printStackTrace();
                                    }
                                    if (readFile != null && readFile.length() != 0) {
                                        JSONObject localeJson = new JSONObject(readFile);
                                        // A title key missing from the strings file abandons the
                                        // whole parse, not just this entry, so strings stays null
                                        // and the defaults are returned; the content check below
                                        // does the same.
                                        if (!localeJson.has(titleKey)) {
                                            break parsing;
                                        }
                                        String localizedTitle = localeJson.getString(titleKey);
                                        JSONObject localeJson2 = new JSONObject(readFile);
                                        if (!localeJson2.has(contentKey)) {
                                            break parsing;
                                        }
                                        String localizedContent = localeJson2.getString(contentKey);
                                        // Entries with empty localized text are skipped without
                                        // using an index, so indexes stay consecutive; if the
                                        // second of three entries is skipped, the others get 0 and
                                        // 1.
                                        if (localizedTitle != null && localizedTitle.length() != 0 && localizedContent != null && localizedContent.length() != 0) {
                                            strings2.add(new FeatureItem(count, 36, localizedTitle, localizedContent, languageCode));
                                            count++;
                                        }
                                    }
                                }
                            }
                        }
                        // When no entry survived, strings stays null and the defaults are used.
                        if (strings2.isEmpty()) {
                            boolean z3 = DebugFlags.widgetsFeatureFlag;
                        } else {
                            // A non-empty list always ends with the extra "other" entry, whose
                            // index is the list size before it is added; with two parsed entries
                            // it gets index 2.
                            strings2.add(new FeatureItem(strings2.size(), 4, context.getString(2131887221), context.getString(2131887234), "other"));
                            strings = strings2;
                        }
                    }
                }
            } catch (Exception ex) {
                boolean z = DebugFlags.widgetsFeatureFlag;
                ex.printStackTrace();
            }
        }
        if (strings != null) {
            boolean z = DebugFlags.widgetsFeatureFlag;
            return strings;
        }
        // The fallback list uses indexes 0 to 4, and its last item is the same "other" entry that
        // is appended after parsed entries.
        FeatureItem[] items = {new FeatureItem(0, 36, context.getString(2131886728), context.getString(2131886727), "HDTimeline"), new FeatureItem(1, 36, context.getString(2131886487), context.getString(2131886486), "Diet"), new FeatureItem(2, 36, context.getString(2131887487), context.getString(2131887486), "Sleep"), new FeatureItem(3, 36, context.getString(2131886726), context.getString(2131886725), "HDSharing"), new FeatureItem(4, 4, context.getString(2131887221), context.getString(2131887234), "other")};
        ArrayList defaults = ListFactory.fromArray(items);
        boolean z = DebugFlags.widgetsFeatureFlag;
        return defaults;
    }

    /**
     * Reads the stored locale config JSON and its new_feature_ver, defaulting to version 0 when
     * the preference is empty or the key is absent. Invalid JSON throws JSONException to the
     * caller.
     */
    public static String getLanguageDir(Context context) throws JSONException {
        String configJsonString = DebugFlags.stringPref(context, "localeConfigKey_new_feature_ver", null);
        int newVer = 0;
        if (!TextUtils.isEmpty(configJsonString)) {
            JSONObject configJson = new JSONObject(configJsonString);
            newVer = configJson.optInt("new_feature_ver", 0);
        }
        String languageDir = getVersionDir(newVer, context);
        return languageDir;
    }

    /**
     * Returns the strings file path for a language code. For a code containing an underscore, a
     * missing exact file falls back first to the lowercased code and then to the first piece split
     * on the underscore, and null is returned if none of these exists; for example, pt_BR tries
     * strings/pt_BR, then strings/pt_br, then strings/pt. A code without an underscore gets the
     * exact path even when that file is missing, so callers still check existence.
     */
    public static String resolveStringFile(Context context, String languageCode) throws JSONException {
        String dirName = getLanguageDir(context);
        String dirName2 = File.separator;
        String filePath = dirName + dirName2 + "strings" + dirName2 + languageCode;
        if (StringUtils.contains(languageCode, "_", false) && languageCode.length() > 1) {
            String languagePart = (String) StringUtils.split(languageCode, new String[]{"_"}, 0, 6).get(0);
            String regionPart = (String) StringUtils.split(languageCode, new String[]{"_"}, 0, 6).get(1);
            if (!new File(filePath).exists()) {
                String dirName3 = getLanguageDir(context);
                String dirName4 = File.separator;
                String languageCode2 = languageCode.toLowerCase(Locale.ROOT);
                String filePath2 = dirName3 + dirName4 + "strings" + dirName4 + languageCode2;
                if (new File(filePath2).exists()) {
                    String dirName5 = getLanguageDir(context);
                    String dirName6 = File.separator;
                    String languageCode3 = languageCode.toLowerCase(Locale.ROOT);
                    filePath = dirName5 + dirName6 + "strings" + dirName6 + languageCode3;
                } else {
                    String filePath3 = getLanguageDir(context) + dirName4 + "strings" + dirName4 + languagePart;
                    if (new File(filePath3).exists()) {
                        filePath = getLanguageDir(context) + dirName4 + "strings" + dirName4 + languagePart;
                    } else {
                        return null;
                    }
                }
            }
        }
        return filePath;
    }
}
