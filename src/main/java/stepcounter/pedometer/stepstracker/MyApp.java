/*
 * Application entry point that prepares every process of the app before any component runs. The
 * constructor registers four modules on one shared callback registry. onCreate then resolves the
 * process name and chooses a path from it: only the package-named process wipes local data on
 * request, sets up remote config and registers activity trackers. Every process installs the crash
 * handler, handles the data-store migration and applies the locale. Static fields (appContext,
 * processId, currentLocale, pinShortcutSupported) hold state that other classes read after
 * onCreate has run.
 */
package stepcounter.pedometer.stepstracker;

import android.app.Application;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import app.achievement.AchievementUtils;
import ads.AdManager;
import callbacks.CallbackRegistry;
import callbacks.ServiceHub;
import crash.CrashReporter;
import app.data.DateUtils;
import app.data.FeatureFlags;
import app.datastore.DataStoreInitUtil;
import device.IgnoredModelChecker;
import dialog.DialogHelper;
import lang.Unit;
import app.locale2.LanguageConfig;
import lifecycle.AdLifecycle;
import remote.DebugFlags;
import remoteconfig.RemoteConfigLoader;
import review.ReviewPrompter;
import startup.StartupHook;
import app.startup2.StringDecoder;
import app.startup.ActivityTracker;
import tracking.UsageTracker;
import util.Analytics;
import app.support.AnalyticsLogger;
import app.support.AnrHandler;
import app.support.DataStoreMigrationManager;
import app.support.DeviceQuirks;
import util.ErrorReporter;
import app.support.LocaleManager;
import app.support.Logger;
import app.support.RemoteGate;
import app.support.StepUtils;
import app.support.WebViewDataSuffix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.ref.WeakReference;
import java.util.Locale;

import config.ConfigSettings;

import stepcounter.pedometer.stepstracker.provider.MyFileProvider;

import functions.SuspendFunction2;

public class MyApp extends Application {
    /**
     * Written as a side effect of getProcessName, so it stays 0 until that method has run once.
     */
    public static int processId;

    /**
     * Null until onCreate assigns it, so code running earlier, such as the constructor or static
     * initialisers, cannot rely on it.
     */
    public static Context appContext;
    /** The system's locale when the app started (used when the system's locale list can't be read). */
    public static java.util.Locale fallbackLocale = java.util.Locale.getDefault();

    /**
     * Runs before onCreate, so the registrations cannot use appContext yet. Recording the default
     * locale here gives onConfigurationChanged a baseline to compare against.
     */
    public MyApp() {
        CallbackRegistry registry = new CallbackRegistry();

        AdLifecycle.register(registry);
        ReviewPrompter.register(registry);
        UsageTracker.register(registry);
        ServiceHub.register(registry);

        currentLocale = Locale.getDefault();
    }

    /**
     * Returns the application context stored by onCreate, or null when called before onCreate.
     */
    public static Context getAppContext() {
        android.content.Context nativeContext = MyApp.appContext;
        if (nativeContext == null) {
            return null;
        }
        return nativeContext;
    }

    /**
     * Matches this process's pid against ActivityManager's running-process list. It returns null
     * when the service is missing or no entry matches. /proc/<pid>/cmdline is read only when the
     * ActivityManager path throws. If that file is empty, readLine gives null and trim throws,
     * which is caught, so the result is null.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        processId = pid;

        try {

            android.app.ActivityManager manager = (android.app.ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (manager == null) {
                return null;
            }
            // If getRunningAppProcesses returns null, iterating it throws a NullPointerException,
            // which sends control to the /proc fallback.
            for (android.app.ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Throwable e) {
            try {
                File commandLineFile = new File("/proc/" + android.os.Process.myPid() + "/cmdline");
                BufferedReader reader = new BufferedReader(new FileReader(commandLineFile));
                String processName = reader.readLine().trim(); // commandLine是不可见字符串，需要处理
                reader.close();
                return processName;

            } catch (Exception pE) {
                pE.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Computed once and cached in the static pinShortcutSupported, so later calls return the first
     * answer. Checks run in order: API below O gives false, then ignored or quirky models give
     * false, and only then is ShortcutManager asked.
     */
    public boolean isPinShortcutSupported() {
        if (pinShortcutSupported == null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                if (StepUtils.isDebugEnabled()) {
                    Log.e("MyWidgets", "");
                }
                pinShortcutSupported = false;
                return false;
            }
            IgnoredModelChecker checker = new IgnoredModelChecker();
            if (checker.isIgnoredModel() || DeviceQuirks.isQuirkyModel()) {
                pinShortcutSupported = false;
                if (StepUtils.isDebugEnabled()) {
                    Log.e("MyWidgets", " 忽略的机型不创建");
                }
                return false;
            }
            ShortcutManager scm = getSystemService(ShortcutManager.class);
            // A missing ShortcutManager counts as unsupported rather than throwing.
            pinShortcutSupported = scm != null && scm.isRequestPinShortcutSupported();
            if (StepUtils.isDebugEnabled()) {
                if (!pinShortcutSupported) {
                    Log.e("MyWidgets", " 机型不支持不创建");
                }
            }
            return pinShortcutSupported;
        } else {
            return pinShortcutSupported;
        }

    }

    /**
     * Three states: null means not yet computed; true or false is the cached result of
     * isPinShortcutSupported.
     */
    public static Boolean pinShortcutSupported = null;

    static {
        // Runs once when the class loads, before any instance or activity exists, so vector
        // resources can be inflated through AppCompat from the start.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static Locale currentLocale;

    @Keep
    public int mzNightModeUseOf() {
        return 0;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (newConfig != null) {
            // Compares references, not equals, so a new but equal Locale object still counts as a
            // change and reapplies the locale.
            if (newConfig.locale != currentLocale) {
                currentLocale = newConfig.locale;
                LocaleManager.updateContextLocale(this, true);
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getAppContext works for every step and listener set up below.
        appContext = this.getApplicationContext();


        String processName = getProcessName(this);
        // Only an exact match with the package name counts as the main process; a null name from a
        // failed lookup counts as non-main.
        boolean mainProcess = "stepcounter.pedometer.stepstracker".equals(processName);

        if (mainProcess) {
            StepUtils.handleDeleteLocalData(this);
        }

        // A null or empty stored id means this is treated as the first use, e.g. "" gives
        // isFirstUse=true, and the migration below is skipped.
        String anrId = AnrHandler.getAnrId(this);
        boolean isFirstUse = TextUtils.isEmpty(anrId);
        Thread.setDefaultUncaughtExceptionHandler(new AnrHandler(this));


        DebugFlags.debugEnabled = StepUtils.isDebugEnabled();

        // The logging listeners below are attached only when StepUtils.isDebugDisabled() returns
        // true.
        if (StepUtils.isDebugDisabled()) {
            Logger.getInstance().debug("MyApp", "processName is " + processName + ", pid=" + processId);

            AdManager.instance.getCallbacks().addListener(new SuspendFunction2<Context, String, Unit>() {
                @Override
                public Unit invoke(Context args, String message) {
                    Logger.getInstance().log(getAppContext(), StringDecoder.decode("", ""), message);
                    return null;
                }
            });

            CrashReporter.getInstance().setListener(new CrashReporter.CrashListener() {
                @Override
                public void onMessage(String message) {
                    Logger.getInstance().log(getAppContext(), StringDecoder.decode("", ""), message);
                }

                @Override
                public void onError(Throwable throwable) {
                    StackTraceElement[] elements = throwable.getStackTrace();
                    Logger.getInstance().log(getAppContext(), StringDecoder.decode("", ""), throwable.toString());

                    for (StackTraceElement elem : elements) {
                        Logger.getInstance().debug(StringDecoder.decode("", ""), elem.toString());
                    }
                }
            });

        }


        // The main process passes null; every other process passes its own name, e.g.
        // "stepcounter.pedometer.stepstracker:main".
        FeatureFlags.setSource(mainProcess ? null : processName);

        if (StepUtils.isDebugEnabled()) {
            Log.e("DataStoreMigrationManager", "冷启动" + " isFirstUse=" + isFirstUse + ",uuid=" + anrId);
        }
        // Migration runs only for an existing install that is not yet marked migrated. First use
        // goes to the else branch, which marks it migrated without copying anything.
        if (!isFirstUse && !DataStoreMigrationManager.isMigrated(this)) {
            if (StepUtils.isDebugEnabled()) {
                Log.e("DataStoreMigrationManager", "");
            }
            try {
                // The store is initialised with the device-protected context before
                // migrateDataIfNeeded reads from it.
                DataStoreInitUtil.Companion.init(StepUtils.getDeviceProtectedContext(this));
                DataStoreMigrationManager.migrateDataIfNeeded(MyApp.this);

            } catch (Throwable e) {
                ErrorReporter.getInstance().report(this, "datastore_init_error: " + e.getMessage());

                // Only a RuntimeException triggers the fallback: the data is marked migrated so
                // later launches do not retry, and defaults are written (profile flag false,
                // today's date key as first date, 80 as first version). Any other Throwable is
                // only reported, and migration is tried again on the next start.
                if (e instanceof RuntimeException) {
                    StepUtils.hasMigratedSp = true;
                    DataStoreMigrationManager.markMigrated(MyApp.this);
                    StepUtils.getConfigStore(MyApp.this).put(MyApp.this, "key_setprofile", false);
                    StepUtils.getConfigStore(MyApp.this).put(MyApp.this, "key_first_date", DateUtils.todayDateKey());//插入首日日期

                    StepUtils.getDeviceStore(MyApp.this).put(MyApp.this, "key_first_version", 80);

                    AnalyticsLogger.logEvent(this, "datastore_init_error");
                }
            }

        } else {
            if (StepUtils.isDebugEnabled()) {
                Log.e("DataStoreMigrationManager", "");

                if (mainProcess) {
                    StepUtils.noop(this);
                }
            }

            // The static hasMigratedSp flag limits markMigrated to one call per process, even if
            // onCreate logic runs again.
            if (!StepUtils.hasMigratedSp) {//避免重复读取
                DataStoreMigrationManager.markMigrated(MyApp.this);
            }
            StepUtils.hasMigratedSp = true;
        }

        // Applied in every process, after the data-store branch has finished.
        LocaleManager.updateContextLocale(this, true);

        boolean isMain2 = false;
        boolean isMain3 = false;

        // With a null name both suffix flags stay false, so only mainProcess can enable the
        // ErrorReporter below.
        if (processName != null) {
            isMain2 = processName.endsWith(":main");
            isMain3 = processName.endsWith(":KeeperService");
        }

        if (mainProcess) {//主进程
            if (StepUtils.isDebugEnabled()) {
                Logger.getInstance().debug("ad_log", "RemoteConfigInit first init");
            }

            // The async callback reaches the app only through this weak reference, and it skips
            // analytics when the reference has been cleared.
            WeakReference<Application> weakApp = new WeakReference<>(this);
            DebugFlags.initRemoteConfig(this, true, new RemoteConfigLoader.RemoteConfigCallback() {
                @Override
                public void onResult(boolean success) {

                    try {
                        if (StepUtils.isDebugEnabled()) {
                            Logger.getInstance().debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + success);
                        }

                        // If the first remote-config load fails, two analytics events are logged.
                        // Then a settings object is built with 3600 and 60 and applied, and
                        // success and failure listeners are attached to the task returned by the
                        // FirebaseRemoteConfig instance. Each listener logs one event.
                        if (!success) {
                            if (weakApp != null && weakApp.get() != null) {
                                Analytics.logEvent(weakApp.get(), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                Analytics.logEvent(weakApp.get(), StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }

                            if (StepUtils.isDebugEnabled()) {
                                Logger.getInstance().debug(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                            }

                            //Remote Config SDK 中用于配置其行为的设置
                            ConfigSettings configSettings = new ConfigSettings.Builder().setMinimumFetchInterval(3600L)
                                    .setFetchTimeout(60L)
                                    .build();
                            com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
                            remoteConfig.w(configSettings);

                            remoteConfig
                                    .j()
                                    .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                                        @Override
                                        public void onSuccess(Boolean fetchTask) {

                                            if (weakApp != null && weakApp.get() != null) {
                                                Analytics.logEvent(weakApp.get(), StringDecoder.decode("", ""),
                                                        StringDecoder.decode("", ""),
                                                        StringDecoder.decode("", ""));
                                            }

                                            if (StepUtils.isDebugEnabled()) {
                                                Logger.getInstance().debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + fetchTask);
                                            }
                                        }
                                    }).addOnFailureListener(new OnFailureListener() {

                                        @Override
                                        public void onFailure(Exception exception) {
                                            if (weakApp != null && weakApp.get() != null) {
                                                Analytics.logEvent(weakApp.get(), StringDecoder.decode("", ""),
                                                        StringDecoder.decode("", ""),
                                                        StringDecoder.decode("", ""));
                                            }

                                            if (StepUtils.isDebugEnabled()) {
                                                Logger.getInstance().debug(StringDecoder.decode("", ""), StringDecoder.decode("", "") + exception.getMessage());
                                            }
                                        }
                                    });
                        } else {

                            if (weakApp != null && weakApp.get() != null) {
                                Analytics.logEvent(weakApp.get(), StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""),
                                        StringDecoder.decode("", ""));
                            }
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });


            // Logged right after the remote-config request starts, not after it completes.
            Analytics.logEvent(this, "track_core", "firebase_ask", "1");
            WebViewDataSuffix.applyWebViewDataSuffix(this);

            Context storageContext = MyFileProvider.getStorageContext(this);
            RemoteGate.getInstance().start5(storageContext);

            // Cleared on each main-process start, so a language change is only flagged for the
            // current run.
            LanguageConfig.setChanged(false);

            // Android calls lifecycle callbacks in the order they are registered, so these three
            // trackers see each event in this order.
            this.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker());

            this.registerActivityLifecycleCallbacks(new ActivityTracker());

            this.registerActivityLifecycleCallbacks(new unnamed.ActivityLifecycleTracker2());

            AchievementUtils.setDebugEnabled(StepUtils.isDebugEnabled());
        } else {
            // Requires an exact name match, while isMain2 only checks the ":main" suffix.
            if ("stepcounter.pedometer.stepstracker:main".equals(processName)) {
                DialogHelper.showDialog(this);
            }
        }

        // Attached in the main process and in any process whose name ends with ":main" or
        // ":KeeperService".
        if (mainProcess || isMain2 || isMain3) {
            ErrorReporter reporter = ErrorReporter.getInstance();
            reporter.attach(this);
        }

        // Registered in every process, after all the setup above.
        StartupHook.register(new AppHolder(this));
    }

    /**
     * Implements StartupListener but only keeps a strong reference to the MyApp instance passed to
     * its constructor.
     */
    static class AppHolder implements StartupHook.StartupListener {
        public AppHolder(MyApp app) {
            this.app = app;
        }

        final MyApp app;
    }

    /** When the user was last active in the app (ms); the step notification is redrawn when that is over a minute ago. */
    public static long lastActiveTime;
}
