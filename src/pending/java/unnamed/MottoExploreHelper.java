/*
 * Bundles static helpers with an abstract drag-callback base whose vertical range and offset
 * default to 0 and whose attach and capture hooks do nothing. The motto update path runs through
 * downloadMottoZip, which fetches a density-specific zip into a per-version folder and registers
 * success and failure listeners; startUnzip extracts on an UnzipThread; onDownloadError retries
 * through a shared counter, and onDownloadSuccess loads the mottos. checkConfigUpdate compares the
 * "ver" values of the stored service and local configs and prunes stale version folders. Other
 * helpers build Play Store intents, immutable copies, channel, spring and tween settings, seeded
 * generators and referrer lookups.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.zzagn;
import com.google.android.gms.internal.ads.zzdyr;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlinx.serialization.KSerializer;

import ltd.inston.decode.Decoder;

import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.hr.core.utils.HRVHelper$HRVVersions;

public abstract class MottoExploreHelper implements zzagn {
    public static volatile ThreadPoolExecutor sThreadPool;
    public static ThreadPoolExecutor sWorkerPool;
    /**
     * Cleared by downloadMottoZip whenever it is given a source.
     */
    public static boolean exploreConfigChecked;
    public static boolean mottoUpdateRunning;
    public static boolean zipRunning;

    /** The seeded random source of the signature checks (AppSignatureHelper, AppSignatureVerifier, SignatureVerifier4). */
    public static TimeMark createXorShiftRandom(long seed) {
        return RandomFactory.createXorShiftRandom(seed);
    }

    public static boolean zipUpdate;
    public static String DOWNLOAD_SOURCE = "";
    public static final int STATE_IDLE;
    /**
     * The marker a suspending function returns when it suspends, read once from the Kotlin
     * intrinsics.
     */
    public static final Object COROUTINE_SUSPENDED;
    public static final Object LOCK;
    public static final zzdyr ADS_DEFAULT;

    static {
        STATE_IDLE = 0;
        COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        LOCK = new Object();
        ADS_DEFAULT = new zzdyr();
    }

    /**
     * Lazily creates one shared pool with double-checked locking; the volatile field makes the
     * fully built executor visible to threads that skip the lock. Because the LinkedBlockingQueue
     * is unbounded, ThreadPoolExecutor queues tasks instead of adding threads past the core size,
     * so work runs on one thread despite the maximum of 2.
     */
    public static ExecutorService getThreadPool() {
        if (sThreadPool == null) {
            synchronized (MottoExploreHelper.class) {
                if (sThreadPool == null) {
                    sThreadPool = new ThreadPoolExecutor(1, 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory(4));
                }
            }
        }
        return sThreadPool;
    }

    // Reads the 33-bit PCR base of a transport stream packet when its adaptation field carries one.
    public static long readPcrFromPacket(PacketBuffer buffer, int startOfPacket, int pcrPid) {
        buffer.setPosition(startOfPacket);
        // Five bytes cover the 4-byte header and the adaptation field length byte; every rejection
        // returns -9223372036854775807L instead of a time.
        if (buffer.bytesLeft() < 5) {
            return -9223372036854775807L;
        }
        int header = buffer.readInt();
        // Bit 0x800000 of the big-endian header is the transport error indicator, and such packets
        // are skipped.
        if ((0x800000 & header) != 0) {
            return -9223372036854775807L;
        }
        // The 13-bit PID sits under mask 0x1fff00, so header 0x47010010 gives PID 0x100 (256).
        if ((0x1fff00 & header) >> 8 != pcrPid) {
            return -9223372036854775807L;
        }
        // The conditions short-circuit in stream order: the length byte is read only when flag
        // 0x20 marks an adaptation field, that length must cover the flags byte plus six PCR bytes
        // (7), and 0x10 in the flags byte marks a PCR.
        if ((header & 0x20) != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7 && (buffer.readUnsignedByte() & 0x10) == 16) {
            byte[] pcrBytes = new byte[6];
            buffer.readBytes(0, 6, pcrBytes);
            // Builds the 33-bit base from the first four bytes and the top bit of the fifth,
            // ignoring the extension; bytes 00 00 00 01 80 yield (1 << 1) | 1 = 3.
            return (pcrBytes[0] & 0xffL) << 25 | (pcrBytes[1] & 0xffL) << 17 | (pcrBytes[2] & 0xffL) << 9 | (pcrBytes[3] & 0xffL) << 1
                    | (pcrBytes[4] & 0xffL) >> 7;
        }
        return -9223372036854775807L;
    }

    /**
     * A null listener makes this a no-op. The retry counter is an int[] shared by every retry's
     * DownloadParams, so increments accumulate across attempts: starting from 0, counts 1 to 4
     * each start a fresh DownloadTask thread with the same source, context and items, while count
     * 5 logs the final failure and, with a source set, clears MottoDownloader.running and records
     * a downloadMottoZip event.
     */
    public static void onDownloadError(DownloadListener listener, String message) {
        if (listener != null) {
            DownloadTask task = (DownloadTask) listener.task;
            if ((MottoSource) task.source != null) {
                ExploreState.downloading = false;
            }
            LogHelper.checkLogEnabled();
            DownloadParams params = (DownloadParams) task.params;
            MottoSource source = (MottoSource) params.source;
            int[] retryCount = (int[]) params.retryCount;
            if (++retryCount[0] > 4) {
                MottoDownloader.log("onError: \u4e0b\u8f7d\u5931\u8d25");
                if (source != null) {
                    MottoDownloader.running = false;
                    ExploreLogger.logEvent("downloadMottoZip", "\u6700\u7ec8\u4e0b\u8f7d\u5931\u8d25 ,error:".concat(message));
                    return;
                }
            } else {
                MottoDownloader.log("onError: \u4e0b\u8f7d\u91cd\u8bd5count " + retryCount[0] + "  msg: " + message);
                Context context = (Context) params.context;
                ArrayList items = (ArrayList) params.items;
                DownloadParams retryParams = new DownloadParams(source, context, items, retryCount, 7);
                new Thread(new DownloadTask(source, context, retryParams, 4, false)).start();
            }
        }
    }

    /**
     * The listener must be non-null, since its task is read at once. A true flag loads the mottos
     * from the params' source, context and items; false only logs a message. Either way
     * MottoDownloader.running is cleared.
     */
    public static void onDownloadSuccess(DownloadListener listener, boolean downloaded) {
        DownloadTask task = (DownloadTask) listener.task;
        if ((MottoSource) task.source != null) {
            ExploreState.downloading = false;
        }
        DownloadParams params = (DownloadParams) task.params;
        MottoSource source = (MottoSource) params.source;
        if (downloaded) {
            if (source != null) {
                ExploreLogger.logEvent("motto_suc", "");
            }
            MottoDownloader.log("\u4e0b\u8f7d\u6210\u529f");
            if (source != null) {
                ExploreLogger.logEvent("motto_try", "");
            }
            MottoDownloader.loadMottos(source, (Context) params.context, (ArrayList) params.items, true);
        } else {
            MottoDownloader.log("\u5df2\u5b58\u5728\uff0c\u65e0\u9700\u66f4\u65b0");
        }
        MottoDownloader.running = false;
        Log.e("ExplorerDataLoader", "onSuccess: " + SystemClock.elapsedRealtime());
    }

    /**
     * The getClass calls throw NullPointerException for a null source before anything is stored.
     * commitNow writes synchronously with commit while holding the ExplorerBridge class lock;
     * otherwise the write goes through ExplorerBridge.putString.
     */
    public static void saveExploreConfig(Context context, String config, boolean commitNow, MottoSource source) {
        if (commitNow) {
            source.getClass();
            synchronized (ExplorerBridge.class) {
                ExplorerBridge.getPreferences(context).edit().putString("motto_explore_config", config).commit();
            }
            return;
        }
        source.getClass();
        ExplorerBridge.putString(context, "motto_explore_config", config);
    }

    /**
     * Bits of flags override arguments: bit 2 selects stiffness 1500 instead of 400 and bit 4
     * drops the threshold to null, so flags 6 gives 1500 with no threshold and flags 0 gives 400
     * with the passed threshold.
     */
    public static SpringConfig createSpring(int flags, Object threshold) {
        float stiffness = (flags & 2) != 0 ? 1500.0F : 400.0F;
        Object visibilityThreshold = (flags & 4) != 0 ? null : threshold;
        return new SpringConfig(stiffness, visibilityThreshold);
    }

    // Removes outdated motto folders once the folder of the service version holds config, strings and images.
    public static void checkConfigUpdate(Context context, MottoSource source) {
        // A null context makes this a no-op, and a service version of 0 or less (empty, unparsable
        // or missing config) never triggers cleanup.
        if (context != null) {
            source.getClass();
            String serviceConfig = ExplorerBridge.getString(context, "motto_explore_service_config");
            LogHelper.checkLogEnabled();
            int serviceVersion = parseVersion(serviceConfig);
            String localConfig = ExplorerBridge.getString(context, "motto_explore_config");
            LogHelper.checkLogEnabled();
            int localVersion = parseVersion(localConfig);
            // Service "ver" 12 with local 10 proceeds and the folder named "12" is examined; equal
            // versions stop here.
            if (serviceVersion > 0 && localVersion < serviceVersion) {
                File dir = new File(ExplorerBridge.getRootDir(context, source));
                if (!dir.exists()) {
                    dir.mkdirs();
                    if (!dir.isDirectory()) {
                        dir.mkdirs();
                    }
                }
                File[] files = dir.listFiles();
                if (files != null) {
                    int i = 0;
                    int complete = 0;
                    // complete becomes 1 only if a child named after the service version holds
                    // entries named config, strings and images; each found name is removed from
                    // the map, so an empty map means all three exist.
                    for (File child : files) {
                        if (child != null && TextUtils.equals("" + serviceVersion, child.getName()) && child.listFiles() != null
                                && child.listFiles().length > 0) {
                            HashMap map = new HashMap<>();
                            map.put("config", "");
                            map.put("strings", "");
                            map.put("images", "");
                            for (File entry : child.listFiles()) {
                                if (map.containsKey(entry.getName())) {
                                    map.remove(entry.getName());
                                }
                            }
                            if (map.size() == 0) {
                                complete = 1;
                            }
                        }
                    }
                    // Stale folders are deleted only once the new version is complete, so an
                    // unfinished one leaves the old folders and old local config in place and the
                    // check repeats on a later call.
                    if (complete != 0) {
                        try {
                            int length = files.length;
                            for (; i < length; i++) {
                                File child = files[i];
                                if (child != null && !TextUtils.equals("" + serviceVersion, child.getName())) {
                                    ExplorerBridge.deleteFile(child.getAbsolutePath());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Saving the service config as local makes the next call see equal
                        // versions and skip; an exception while deleting is printed and the save
                        // still happens.
                        saveExploreConfig(context, serviceConfig, true, source);
                    }
                }
            }
        }
    }

    /**
     * Gives a shared empty list for size 0, a singleton for size 1 and otherwise an unmodifiable
     * copy, so later changes to the argument do not show in the result.
     */
    public static final List toImmutableList(ArrayList list) {
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return Collections.unmodifiableList(new ArrayList<>(list));
            }
            return Collections.singletonList(CollectionUtils.singleOf(list));
        }
        return EmptyListHolder.INSTANCE;
    }

    public static final Map toImmutableMap(Map map) {
        int size = map.size();
        if (size != 0) {
            if (size != 1) {
                // The LinkedHashMap copy keeps the source map's iteration order; one entry becomes
                // a singletonMap and none the shared EmptyMapHolder.INSTANCE.
                return Collections.unmodifiableMap(new LinkedHashMap<>(map));
            }
            Map.Entry entry = (Map.Entry) CollectionUtils.firstOf((Iterable) map.entrySet());
            return Collections.singletonMap(entry.getKey(), entry.getValue());
        }
        return EmptyMapHolder.INSTANCE;
    }

    /**
     * Bit 1 replaces the duration with 300 and bit 4 the easing with DefaultEasings.STANDARD, so
     * flags 5 ignores both arguments.
     */
    public static TweenConfig createTween(int duration, EasingCurve easing, int flags) {
        int durationMillis = (flags & 1) != 0 ? 300 : duration;
        EasingCurve curve = (flags & 4) != 0 ? DefaultEasings.STANDARD : easing;
        return new TweenConfig(durationMillis, curve);
    }

    public static final void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * id and referrer are appended first and the loop skips those keys in params, so a caller
     * cannot duplicate or replace them. params may be null, but each value must be a String or the
     * cast fails; setPackage limits the VIEW intent to the Play Store app.
     */
    public static Intent buildPlayStoreIntent(String packageName, Map params, String referrer) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority("play.google.com").path("store/apps/details")
                .appendQueryParameter("id", packageName).appendQueryParameter("referrer", referrer);
        if (params != null) {
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                String key = (String) entry.getKey();
                if (!key.equals("id") && !key.equals("referrer")) {
                    builder.appendQueryParameter(key, (String) entry.getValue());
                }
            }
        }
        Uri uri = builder.build();
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        intent.setPackage("com.android.vending");
        return intent;
    }

    /**
     * Adds overlay, callerId and a fixed hsdp_caller_source extra to a Play Store VIEW intent on
     * the /d URI from buildOverlayUri.
     */
    public static Intent buildOverlayIntent(String packageName, String referrer, String callerId, HashMap params) {
        Intent intent = new Intent("android.intent.action.VIEW", buildOverlayUri(packageName, referrer, params));
        intent.setPackage("com.android.vending");
        intent.putExtra("overlay", true);
        intent.putExtra("callerId", callerId);
        intent.putExtra("hsdp_caller_source", "hpoa");
        return intent;
    }

    public static Uri buildOverlayUri(String packageName, String referrer, HashMap params) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority("play.google.com").path("d")
                .appendQueryParameter("id", packageName).appendQueryParameter("referrer", referrer);
        // Unlike buildPlayStoreIntent, params is iterated without a null check, so it must be
        // non-null; id and referrer keys are skipped the same way.
        for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
            String key = (String) entry.getKey();
            if (!key.equals("id") && !key.equals("referrer")) {
                builder.appendQueryParameter(key, (String) entry.getValue());
            }
        }
        return builder.build();
    }

    /**
     * The UnzipThread extracts into this version's motto folder and reports to an UnzipCallback
     * holding every argument. Only a failure to build or start that thread is handled here: it is
     * logged with category and version and fed to onDownloadError, counting as one failed attempt.
     */
    public static void startUnzip(int category, int version, MottoSource source, DownloadListener listener, Context context, File zipFile, String origin, boolean isUpdate) {
        zipFile.toString();
        LogHelper.checkLogEnabled();
        try {
            new UnzipThread(zipFile.getAbsolutePath(), ExplorerBridge.getMottoDir(context, version, source), new UnzipCallback(category, version, source, listener, context, zipFile, origin, isUpdate)).start();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            String error = "ZipThread error:" + e.getMessage();
            LogHelper.checkLogEnabled();
            ExploreLogger.logError(category, version, error);
            onDownloadError(listener, error);
            return;
        }
    }

    /**
     * Prepares the local mottopet.zip under the version folder and starts a DownloadFileTask whose
     * success and failure listeners get the same category, version, source, listener, context,
     * file and origin. Results arrive only through those listeners; this method returns once they
     * are registered, and createNewFile can throw the declared IOException.
     */
    public static void downloadMottoZip(Context context, int category, int version, String origin, MottoSource source, DownloadListener listener) throws IOException {
        // Being offline counts as a failed attempt and advances the retry counter in
        // onDownloadError.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            onDownloadError(listener, "netError");
            return;
        }
        int counter = ExploreLogger.counter;
        EventTracker tracker = ExploreState.tracker;
        if (tracker != null) {
            tracker.track("explore_update_start", category + "_" + version);
        }
        LogHelper.checkLogEnabled();
        if (source != null) {
            MottoExploreHelper.exploreConfigChecked = false;
        }
        try {
            // If ensureInitialized throws IllegalStateException, initialize(context) runs before
            // StorageClient.getInstance is used.
            AppInitializer.ensureInitialized();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            AppInitializer.initialize(context);
        }
        StorageClient client = StorageClient.getInstance();
        client.maxDownloadRetryMillis = 10000L;
        StorageRef root = client.getRootReference();
        float density = context.getResources().getDisplayMetrics().density;
        // Density up to 1.5 maps to hdpi_, up to 2.0 to xhdpi_, above that to xxhdpi_; density
        // 2.75 with version 12 fetches public_data/explore_motto/12/xxhdpi_12.zip.
        String densityPrefix = density <= 1.5 ? "hdpi_" : density <= 2.0F ? "xhdpi_" : "xxhdpi_";
        source.getClass();
        StorageRef zipRef = root.child("public_data/explore_motto/" + version + "/" + densityPrefix + version + ".zip");
        String rootPath = ExplorerBridge.getRootDir(context, source);
        File rootDir = new File(rootPath);
        if (!rootDir.exists()) {
            rootDir.mkdirs();
            if (!rootDir.isDirectory()) {
                rootDir.mkdirs();
            }
        }
        StringBuilder builder = new StringBuilder().append(rootDir);
        String separator = File.separator;
        String versionPath = ErrorFactory.appendAndBuild(version, separator, builder);
        File versionDir = new File(versionPath);
        if (!versionDir.exists()) {
            versionDir.mkdirs();
            if (!versionDir.isDirectory()) {
                versionDir.mkdirs();
            }
        }
        String zipPath = versionDir + separator + "mottopet.zip";
        File zipFile = new File(zipPath);
        // The target file exists before Uri.fromFile and the task are created; an existing file is
        // left as it is.
        if (!zipFile.exists()) {
            zipFile.createNewFile();
        }
        Uri uri = Uri.fromFile(zipFile);
        DownloadFileTask task = new DownloadFileTask(zipRef, uri);
        // A task already in state 2 is resumed before the listeners are attached.
        if (task.hasState(2)) {
            task.resume();
        }
        DownloadSuccessListener successListener = new DownloadSuccessListener(category, version, source, listener, context, zipFile, origin);
        task.successListeners.register(null, null, successListener);
        DownloadFailureListener failureListener = new DownloadFailureListener(category, version, source, listener, context, zipFile, origin);
        task.failureListeners.register(null, null, failureListener);
    }

    /**
     * Bit 1 of flags forces capacity 0 and bit 2 forces SUSPEND. Then -2 with SUSPEND uses
     * ChannelDefaults.bufferCapacity, Integer.MAX_VALUE always gives
     * QueueChannel(Integer.MAX_VALUE), and ordinary sizes give QueueChannel(capacity) under
     * SUSPEND or OverflowQueueChannel(capacity, overflow) otherwise.
     */
    public static QueueChannel createChannel(int capacity, int flags, OverflowPolicy overflow) {
        if ((flags & 1) != 0) {
            capacity = 0;
        }
        int overflowFlag = flags & 2;
        OverflowPolicy suspend = OverflowPolicy.SUSPEND;
        if (overflowFlag != 0) {
            overflow = suspend;
        }
        if (capacity != -2) {
            if (capacity != -1) {
                if (capacity != 0) {
                    if (capacity != Integer.MAX_VALUE) {
                        if (overflow == suspend) {
                            return new QueueChannel(capacity);
                        }
                        return new OverflowQueueChannel(capacity, overflow);
                    }
                    return new QueueChannel(Integer.MAX_VALUE);
                }
                // With a non-suspending policy both capacity 0 and -2 become a one-slot
                // OverflowQueueChannel, e.g. createChannel(0, 0, DROP_OLDEST) gives
                // OverflowQueueChannel(1, DROP_OLDEST).
                if (overflow == suspend) {
                    return new QueueChannel(0);
                }
                return new OverflowQueueChannel(1, overflow);
            }
            // Capacity -1 (conflated) accepts only SUSPEND, which it turns into DROP_OLDEST with
            // one slot; any other policy goes to Errors.throwIllegalArgument.
            if (overflow == suspend) {
                OverflowPolicy dropOldest = OverflowPolicy.DROP_OLDEST;
                return new OverflowQueueChannel(1, dropOldest);
            }
            Errors.throwIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow");
            return null;
        }
        if (overflow == suspend) {
            Object marker = QueueChannel.sentinel;
            ChannelCompanion.INSTANCE.getClass();
            int defaultCapacity = ChannelDefaults.bufferCapacity;
            return new QueueChannel(defaultCapacity);
        }
        return new OverflowQueueChannel(1, overflow);
    }

    public static final NamedSerializer namedSerializer(String name, KSerializer serializer) {
        return new NamedSerializer(name, new SerializerWrapper(serializer));
    }

    /**
     * Splits the 64-bit seed into low and high halves for x and y, zeroes z and w and stores ~low
     * in v; seed 1 gives x 1, y 0, v -2 and addend (1 << 10) ^ 0 = 1024.
     */
    public static final XorShiftGenerator createRandom(long seed) {
        int low = (int) seed;
        int high = (int) (seed >> 32);
        int inverted = ~low;
        XorShiftGenerator generator = new XorShiftGenerator();
        generator.x = low;
        generator.y = high;
        int i = 0;
        generator.z = 0;
        generator.w = 0;
        generator.v = inverted;
        generator.addend = low << 10 ^ high >>> 4;
        if ((high | low | inverted) != 0) {
            // Discards the first outputs to mix the seed into the state.
            for (; i < 64; i++) {
                generator.next();
            }
            return generator;
        }
        Errors.throwIllegalArgument("Initial state must have at least one non-zero element.");
        return null;
    }

    /**
     * Copies each key of other with its whole value list into target through appendAll; the
     * getClass calls reject null builders with NullPointerException.
     */
    public static final void appendAllValues(ValuesBuilder target, ValuesBuilder other) {
        target.getClass();
        other.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) other.entries()) {
            target.appendAll((String) entry.getKey(), (List) entry.getValue());
        }
    }

    /**
     * Uses half-open notation: 5 and 5 give "Random range is empty: [5, 5)."
     */
    public static final String rangeEmptyMessage(Number from, Number until) {
        return "Random range is empty: [" + from + ", " + until + ").";
    }

    /**
     * Returns null when the native Decoder is not loaded or when decoding throws anything, errors
     * included, so callers must handle null.
     */
    public static String decodeServerString(String encoded) {
        try {
            if (Decoder.loaded) {
                return Decoder.decodeStringServer(encoded);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts 15 density-independent units to pixels, rounding half up: density 2.75 gives 41.25
     * + 0.5, truncated to 41.
     */
    public static final int defaultPaddingPx(Context context) {
        Resources resources = context.getResources();
        resources.getClass();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        displayMetrics.getClass();
        return (int) (15.0F * displayMetrics.density + 0.5F);
    }

    /**
     * Same null result as decodeServerString when the Decoder is not loaded or throws.
     */
    public static String readAssetJson(AssetManager manager, String name) {
        try {
            if (Decoder.loaded) {
                return Decoder.getAllJsonNative(manager, name);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Null or empty input and malformed JSON give 0, valid JSON without a usable "ver" gives -1,
     * and {"ver":12} gives 12; both 0 and -1 count as older than any positive service version in
     * checkConfigUpdate.
     */
    public static int parseVersion(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            return new JSONObject(json).optInt("ver", -1);
        } catch (JSONException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Queries the install referrer of the first available Facebook, Instagram or Facebook Lite provider;
    // returns a status code when none is installed or no referrer is found.
    public static String getFacebookInstallReferrer(Context context, String appId) {
        // appId.getClass() rejects a null id. The labelled blocks route each outcome to its own
        // exit, and each exit closes the cursor whenever one was opened.
        appId.getClass();
        Cursor cursor = null;
        String message;
        failed: {
            String referrer;
            found: {
                empty: {
                    try {
                        try {
                            int hasLite = 1;
                            int hasFacebook;
                            try {
                                // A resolveContentProvider call that throws counts as a missing
                                // provider, here and in the two lookups below.
                                if (context.getPackageManager()
                                        .resolveContentProvider("com.facebook.katana.provider.InstallReferrerProvider",
                                        0) != null) {
                                    hasFacebook = 1;
                                } else {
                                    hasFacebook = 0;
                                }
                            } catch (Exception e) {
                                hasFacebook = 0;
                            }
                            Uri uri;
                            if (hasFacebook != 0) {
                                uri = Uri.parse("content://com.facebook.katana.provider.InstallReferrerProvider/"
                                        .concat(appId));
                            } else {
                                int hasInstagram;
                                try {
                                    if (context.getPackageManager()
                                            .resolveContentProvider("com.instagram.contentprovider.InstallReferrerProvider",
                                            0) != null) {
                                        hasInstagram = 1;
                                    } else {
                                        hasInstagram = 0;
                                    }
                                } catch (Exception e) {
                                    hasInstagram = 0;
                                }
                                if (hasInstagram != 0) {
                                    uri = Uri.parse("content://com.instagram.contentprovider.InstallReferrerProvider/"
                                            .concat(appId));
                                } else {
                                    try {
                                        if (context.getPackageManager()
                                                .resolveContentProvider("com.facebook.lite.provider.InstallReferrerProvider",
                                                0) == null) {
                                            hasLite = 0;
                                        }
                                    } catch (Exception e) {
                                        hasLite = 0;
                                    }
                                    if (hasLite == 0) {
                                        return "FTFMIRCP";
                                    }
                                    uri = Uri.parse("content://com.facebook.lite.provider.InstallReferrerProvider/"
                                            .concat(appId));
                                }
                            }
                            cursor = context.getContentResolver()
                                    .query(uri, new String[]{"install_referrer", "is_ct", "actual_timestamp"}, null,
                                    null, null);
                            // Only the first row's install_referrer column is read; a null or
                            // empty value leaves through the empty block and returns IMIR.
                            if (cursor != null && cursor.moveToFirst()) {
                                referrer = cursor.getString(cursor.getColumnIndex("install_referrer"));
                                if (referrer == null || referrer.length() == 0) {
                                    break empty;
                                }
                                break found;
                            }
                            // A null cursor and a cursor with no rows both return FTRMIRFFBAI; the
                            // empty cursor is closed first, after the try.
                            if (cursor == null) {
                                return "FTRMIRFFBAI";
                            }
                        } catch (Exception e) {
                            // Any Exception during lookup or query returns its message, which may
                            // be null, instead of a status code.
                            e.printStackTrace();
                            message = e.getMessage();
                            break failed;
                        }
                    } catch (Throwable e) {
                        // Other Throwables close the cursor and propagate to the caller.
                        if (cursor != null) {
                            cursor.close();
                        }
                        throw e;
                    }
                    cursor.close();
                    return "FTRMIRFFBAI";
                }
                cursor.close();
                return "IMIR";
            }
            cursor.close();
            return referrer;
        }
        if (cursor != null) {
            cursor.close();
        }
        return message;
    }

    /**
     * AgeTables.rangeFor supplies the two inputs at indices 2 and 3; mode 1 picks the secondary
     * table and any other mode the primary.
     */
    public static int[] computeRange(int value, int mode) {
        int[] range = AgeTables.rangeFor(value);
        int low = range[2];
        int high = range[3];
        int[] table;
        if (mode == 1) {
            table = AgeTables.secondaryTable;
        } else {
            table = AgeTables.primaryTable;
        }
        // Each table row holds four values: start, end and the two limits for that span.
        int[] limits = {table[2], table[3]};
        // Integer division ignores trailing values that do not fill a row; with no matching row
        // the limits stay at the first row's, so the table needs at least four entries.
        int rows = table.length / 4;
        for (int row = 0; row < rows; row++) {
            int offset = row * 4;
            int start = table[offset];
            // A row matches when start <= value <= end, both inclusive, and the first match wins.
            if (value <= table[offset + 1] && start <= value) {
                limits[0] = table[offset + 2];
                limits[1] = table[offset + 3];
                break;
            }
        }
        int[] result = new int[2];
        int firstLimit = limits[0];
        int secondLimit = limits[1];
        HRVHelper$HRVVersions version = HrvCalculator.version;
        // The limits are crossed: the low input is paired with the second limit and the high input
        // with the first.
        double firstValue = HrvCalculator.compute(low, value, mode, secondLimit, 0.0);
        double secondValue = HrvCalculator.compute(high, value, mode, firstLimit, 1.14);
        result[0] = MathUtils.roundToInt(firstValue);
        result[1] = MathUtils.roundToInt(secondValue);
        // Sorting puts the smaller rounded value first whichever input produced it, so 82 and 67
        // become [67, 82].
        Arrays.sort(result);
        AnalyticsSession session = AnalyticsSession.getInstance();
        DebugLog.log("", "");
        DebugLog.log("", "");
        DebugLog.log("", "");
        DebugLog.log("", "");
        DebugLog.log("", "");
        DebugLog.log("", "");
        session.getClass();
        return result;
    }

    /**
     * DeviceState.isActive chooses between the primary and secondary duration of the LimitsConfig
     * from ConfigStore.provider; isConfiguredEnabled makes the same choice for the enabled flags.
     */
    public static final long getConfiguredDuration(Context context) {
        context.getClass();
        AnalyticsSession session = SessionHolder.session;
        DebugLog.log("", "");
        session.getClass();
        boolean enabled = FeatureFlags.enabled;
        DeviceState.INSTANCE.getClass();
        boolean active = DeviceState.isActive(context);
        LimitsConfig config = (LimitsConfig) ConfigStore.provider.get(context);
        if (active) {
            return config.durationPrimary;
        }
        return config.durationSecondary;
    }

    public static final boolean isConfiguredEnabled(Context context) {
        context.getClass();
        AnalyticsSession session = SessionHolder.session;
        DebugLog.log("", "");
        session.getClass();
        boolean enabled = FeatureFlags.enabled;
        DeviceState.INSTANCE.getClass();
        boolean active = DeviceState.isActive(context);
        LimitsConfig config = (LimitsConfig) ConfigStore.provider.get(context);
        if (active) {
            return config.enabledPrimary;
        }
        return config.enabledSecondary;
    }

    /**
     * The range is inclusive while nextInt(from, until) excludes until, so 1..6 calls nextInt(1,
     * 7). When last is Integer.MAX_VALUE adding 1 would overflow, so the bounds shift down and the
     * result back up: 5..MAX_VALUE calls nextInt(4, MAX_VALUE) + 1. A range spanning every int
     * uses nextInt() directly, and an empty range goes to RangeErrors.throwEmpty.
     */
    public static final int randomInRange(IntRangeValue range) {
        RandomCompanion companion = RandomSource.companion;
        if (!range.isEmpty()) {
            int last = range.last;
            int first = range.first;
            if (last < Integer.MAX_VALUE) {
                last++;
                return RandomSource.platformRandom.nextInt(first, last);
            }
            if (first > Integer.MIN_VALUE) {
                first--;
                return RandomSource.platformRandom.nextInt(first, last) + 1;
            }
            return RandomSource.platformRandom.nextInt();
        }
        RangeErrors.throwEmpty(range, "Cannot get random in empty range: ");
        return 0;
    }

    /**
     * Returns 0 unless a subclass overrides it, as getOffset does below, and the attach and
     * capture hooks are empty.
     */
    public int getViewVerticalDragRange(View view) {
        return 0;
    }

    public int getOffset() {
        return 0;
    }

    public void onAttached(HostLayout layout, HostParams params) {}

    public void onAttachedToView(HostLayout layout, HostParams params, View view) {}

    public void onViewCaptured(int pointerId, View view) {}

    /**
     * These abstract callbacks have no default, so each concrete subclass supplies position,
     * release, capture, clamping, drag and state handling.
     */
    public abstract void onViewPositionChanged(View view, int left, int top);

    public abstract void onViewReleased(View view, float xVelocity, float yVelocity);

    public abstract boolean tryCaptureView(int pointerId, View view);

    public abstract int clampViewPositionHorizontal(int position, View view);

    public abstract int clampViewPositionVertical(int position, View view);

    public abstract void onDrag(DragState state, float dx, float dy);

    public abstract void onViewDragStateChanged(int state);
}
