/*
 * Coroutine body with two jobs, chosen by kind. Kind 0 makes sure a version file for versionName
 * is in the app's update directory, downloading it when the cached copy is missing or stale, and
 * returns whether a usable file is there. Kind 1 reads that file and parses it into an UpdateInfo,
 * and returns null while no non-empty file is in place. create copies context, version name and
 * kind onto a new continuation, and invoke builds such a copy and runs invokeSuspend on it with
 * Unit.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

public final class UpdateCheckCoroutine extends SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final Context context;
    public final String versionName;

    public UpdateCheckCoroutine(Context context, String string2, Continuation2 continuation2, int n) {
        // Arity 2 matches invoke's two arguments, the scope and the continuation.
        super(2, continuation2);
        this.kind = n;
        this.context = context;
        this.versionName = string2;
    }

    @Override
    public final Continuation2 create(Object object, Continuation2 continuation2) {
        int n = this.kind;
        String versionName = this.versionName;
        Context context = this.context;
        switch (n) {
            case 0:
                // A new instance per invocation keeps the coroutine state of separate runs apart.
                return new UpdateCheckCoroutine(context, versionName, continuation2, 0);
            default:
                return new UpdateCheckCoroutine(context, versionName, continuation2, 1);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.kind;
        Unit unit = Unit.INSTANCE;
        ResultSupplier scope = (ResultSupplier) object;
        Continuation2 continuation = (Continuation2) object2;
        switch (n) {
            case 0:
                return ((UpdateCheckCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
            default:
                return ((UpdateCheckCoroutine) this.create(scope, continuation)).invokeSuspend(unit);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int n = this.kind;
        String versionName = this.versionName;
        Context context = this.context;
        switch (n) {
            case 0: {
                // downloads the version file unless a fresh copy is already cached
                ResultKt.throwOnFailure(object);
                ImageReaderWrapper.getInstance().getClass();
                AppHelper2 helper = AppHelper2.helperT;
                PrefsManagerFactory prefsFactory = Analytics.prefsFactory;
                ContextHolderFactory holderFactory = ContextHolder.FACTORY;
                // This check is outside the try, so a null versionName throws instead of yielding
                // false.
                versionName.getClass();
                boolean updated = false;
                check: {
                    try {
                        ImageReaderWrapper wrapper = ImageReaderWrapper.getInstance();
                        wrapper.checkInitialized();
                        ((UpdateConfig) wrapper.config).getClass();
                        // Example: version 2.1 gives file name ver_2.1. The file is stored at
                        // filesDir/update/ver_2.1, and the same name is appended to a fixed base
                        // address for the download.
                        String fileName = "ver_".concat(versionName);
                        ImageReaderWrapper wrapper2 = ImageReaderWrapper.getInstance();
                        wrapper2.checkInitialized();
                        ((UpdateConfig) wrapper2.config).getClass();
                        String url = "https://updates.example/appself/stepcounter.pedometer.stepstracker/"
                                .concat(fileName);
                        File updateDir = new File(context.getFilesDir(), "update");
                        File versionFile = new File(updateDir, fileName);
                        // Milliseconds since the last successful download, kept under one
                        // preference key shared by all versions. With no stored value, the default
                        // 0 makes elapsed equal the current time, far more than a day, so a
                        // download follows.
                        long elapsed = System.currentTimeMillis()
                                - ((SharedPreferences) prefsFactory.getPrefsManager((Context) holderFactory.getSharedInstance(context).appContext).preferences).getLong("pl_lusct", 0L);
                        if (versionFile.exists() && versionFile.length() > 0L) {
                            ImageReaderWrapper.getInstance().getClass();
                            // a cached file younger than one day is reused
                            if (elapsed < 86400000L) {
                                updated = true;
                                break check;
                            }
                        }
                        // Clearing the directory also removes any stale copy of this version file,
                        // so a download that fails afterwards leaves no file and kind 1 then
                        // returns null. Only direct children are deleted, and delete results are
                        // ignored.
                        if (updateDir.exists()) {
                            try {
                                if (updateDir.isDirectory()) {
                                    File[] files = updateDir.listFiles();
                                    if (files != null) {
                                        for (File file : files) {
                                            file.delete();
                                        }
                                    }
                                }
                            } catch (Throwable throwable) {
                                ImageReaderWrapper wrapper3 = ImageReaderWrapper.getInstance();
                                wrapper3.checkInitialized();
                                Object data = ((UpdateConfig) wrapper3.config).data;
                                boolean flag = StepUtils.widgetsFeatureFlag;
                            }
                        } else {
                            updateDir.mkdirs();
                        }
                        // Success is judged afterwards from the file's size, not from anything
                        // downloadFile returns.
                        helper.downloadFile(versionFile, url);
                        if (versionFile.exists() && versionFile.length() > 0L) {
                            // The timestamp is written only after a non-empty file lands, so a
                            // failed attempt keeps the old time.
                            ContextHolder holder = holderFactory.getSharedInstance(context);
                            long currentTimeMillis = System.currentTimeMillis();
                            ((SharedPreferences) prefsFactory.getPrefsManager((Context) holder.appContext).preferences).edit()
                                    .putLong("pl_lusct", currentTimeMillis).apply();
                            updated = true;
                        }
                    } catch (Throwable throwable) {
                        // Any error in the freshness check, the clearing or the download lands
                        // here, and the result is false.
                        ImageReaderWrapper wrapper = ImageReaderWrapper.getInstance();
                        wrapper.checkInitialized();
                        Object data = ((UpdateConfig) wrapper.config).data;
                        boolean flag = StepUtils.widgetsFeatureFlag;
                    }
                }
                // Boxed to a Boolean because invokeSuspend returns Object.
                return updated;
            }
            default: {
                // reads the cached version file, if any
                ResultKt.throwOnFailure(object);
                ImageReaderWrapper.getInstance().getClass();
                // These null checks sit outside the try, so a null context or version name throws
                // rather than returning null.
                context.getClass();
                versionName.getClass();
                UpdateInfo info = null;
                try {
                    ImageReaderWrapper wrapper = ImageReaderWrapper.getInstance();
                    wrapper.checkInitialized();
                    ((UpdateConfig) wrapper.config).getClass();
                    String fileName = "ver_".concat(versionName);
                    File updateDir = new File(context.getFilesDir(), "update");
                    File versionFile = new File(updateDir, fileName);
                    if (versionFile.exists() && versionFile.length() > 0L) {
                        // If decoding yields null, the result stays null; a parse error is caught
                        // below and also gives null.
                        String text = TextDecoder.decode(FileUtils.readText(versionFile));
                        if (text != null) {
                            info = AppHelper2.parseUpdateInfo(text);
                        }
                    }
                } catch (Throwable throwable) {
                    ImageReaderWrapper wrapper = ImageReaderWrapper.getInstance();
                    wrapper.checkInitialized();
                    Object data = ((UpdateConfig) wrapper.config).data;
                    boolean flag = StepUtils.widgetsFeatureFlag;
                }
                // Null when the file is missing or empty, when decoding gives null, or when
                // anything throws.
                return info;
            }
        }
    }
}
