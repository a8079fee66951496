package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.internal.ads.zzifl;
import com.google.android.gms.internal.ads.zzifm;
import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;
import stepcounter.pedometer.stepstracker.bp.BpRecordActivity;
import stepcounter.pedometer.stepstracker.bp.core.data.BPRecord;
import stepcounter.pedometer.stepstracker.foodScan.ui.plan.FoodScanPlanResultActivity;

/**
 * Library code R8 had merged into AppHelper2 (Compose bias alignments, the okio watchdog queue, DataStore preferences
 * proto reading/writing, Glide size scaling, protobuf message info, task registration) and the app's uncalled pieces
 * that need classes the tree lacks (food-scan plan JSON, the Flutter channel's ad/remote-value/event handlers):
 * moved out unchanged so that the app's helpers left in AppHelper2 compile on their own.
 */
public final class AppHelper2LibraryParts implements StoreSerializer, ValueCallback, BitmapConsumer, Action, zzqp, MessageInfoSource,
        EmptyAware, FloatRange, LongCombiner, SettingsTransform, TaskRegistrar {
    public static final BiasAlignment ALIGN_TOP_LEFT;
    public static final BiasAlignment ALIGN_TOP_CENTER;
    public static final BiasAlignment ALIGN_TOP_RIGHT;
    public static final BiasAlignment ALIGN_CENTER_LEFT;
    public static final BiasAlignment ALIGN_CENTER;
    public static final BiasAlignment ALIGN_CENTER_RIGHT;
    public static final BiasAlignment ALIGN_BOTTOM_LEFT;
    public static final BiasAlignment ALIGN_BOTTOM_CENTER;
    public static final BiasAlignment ALIGN_BOTTOM_RIGHT;
    public static final VerticalBias ALIGN_TOP;
    public static final VerticalBias ALIGN_CENTER_VERTICALLY;
    public static final HorizontalBias ALIGN_START;
    public static final HorizontalBias ALIGN_CENTER_HORIZONTALLY;
    public static final AppHelper2LibraryParts SERIALIZER;
    public static final AppHelper2LibraryParts VALUE_CALLBACK;
    public static final AppHelper2LibraryParts BITMAP_CONSUMER;
    public static final AppHelper2LibraryParts ACTION;
    public static final AppHelper2LibraryParts MESSAGE_INFO_FACTORY;
    public static final AppHelper2LibraryParts MESSAGE_INFO_SOURCE;
    public static final AppHelper2LibraryParts EMPTY;
    public static final AppHelper2LibraryParts FLOAT_RANGE;
    public static final AppHelper2LibraryParts LONG_COMBINER;
    public static final AppHelper2LibraryParts SETTINGS_TRANSFORM;
    public static final AppHelper2LibraryParts TASK_REGISTRAR;

    static {
        ALIGN_TOP_LEFT = new BiasAlignment(-1.0F, -1.0F);
        ALIGN_TOP_CENTER = new BiasAlignment(0.0F, -1.0F);
        ALIGN_TOP_RIGHT = new BiasAlignment(1.0F, -1.0F);
        ALIGN_CENTER_LEFT = new BiasAlignment(-1.0F, 0.0F);
        ALIGN_CENTER = new BiasAlignment(0.0F, 0.0F);
        ALIGN_CENTER_RIGHT = new BiasAlignment(1.0F, 0.0F);
        ALIGN_BOTTOM_LEFT = new BiasAlignment(-1.0F, 1.0F);
        ALIGN_BOTTOM_CENTER = new BiasAlignment(0.0F, 1.0F);
        ALIGN_BOTTOM_RIGHT = new BiasAlignment(1.0F, 1.0F);
        ALIGN_TOP = new VerticalBias(-1.0F);
        ALIGN_CENTER_VERTICALLY = new VerticalBias(0.0F);
        ALIGN_START = new HorizontalBias(-1.0F);
        ALIGN_CENTER_HORIZONTALLY = new HorizontalBias(0.0F);
        SERIALIZER = new AppHelper2LibraryParts();
        VALUE_CALLBACK = new AppHelper2LibraryParts();
        BITMAP_CONSUMER = new AppHelper2LibraryParts();
        ACTION = new AppHelper2LibraryParts();
        MESSAGE_INFO_FACTORY = new AppHelper2LibraryParts();
        MESSAGE_INFO_SOURCE = new AppHelper2LibraryParts();
        EMPTY = new AppHelper2LibraryParts();
        FLOAT_RANGE = new AppHelper2LibraryParts();
        LONG_COMBINER = new AppHelper2LibraryParts();
        SETTINGS_TRANSFORM = new AppHelper2LibraryParts();
        TASK_REGISTRAR = new AppHelper2LibraryParts();
    }

    // Inserts the node into the watchdog queue, which is kept sorted by remaining time.
    public static final void scheduleTimeout(WatchdogTimeout node, long timeoutNanos, boolean hasDeadline) {
        ReentrantLock lock = WatchdogTimeout.lock;
        if (WatchdogTimeout.head == null) {
            WatchdogTimeout.head = new WatchdogTimeout();
            Thread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long nanoTime = System.nanoTime();
        if (timeoutNanos != 0L && hasDeadline) {
            node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - nanoTime) + nanoTime;
        } else if (timeoutNanos != 0L) {
            node.timeoutAt = timeoutNanos + nanoTime;
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            node.timeoutAt = node.deadlineNanoTime();
        }
        long remaining = node.timeoutAt - nanoTime;
        WatchdogTimeout previous = WatchdogTimeout.head;
        WatchdogTimeout next;
        while (true) {
            next = previous.next;
            if (next == null || remaining < next.timeoutAt - nanoTime) {
                break;
            }
            previous = next;
        }
        node.next = next;
        previous.next = node;
        if (previous == WatchdogTimeout.head) {
            WatchdogTimeout.condition.signal();
        }
    }

    // Returns the timed-out node, the head when the watchdog has been idle long enough, or null.
    public static WatchdogTimeout awaitTimeout() throws InterruptedException {
        WatchdogTimeout head = WatchdogTimeout.head;
        WatchdogTimeout first = head.next;
        if (first == null) {
            long nanoTime = System.nanoTime();
            WatchdogTimeout.condition.await(WatchdogTimeout.IDLE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
            WatchdogTimeout currentHead = WatchdogTimeout.head;
            if (currentHead.next == null && System.nanoTime() - nanoTime >= WatchdogTimeout.IDLE_TIMEOUT_NANOS) {
                return WatchdogTimeout.head;
            }
            return null;
        }
        long nanoTime = System.nanoTime();
        long waitNanos = first.timeoutAt - nanoTime;
        if (waitNanos > 0L) {
            WatchdogTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        WatchdogTimeout currentHead = WatchdogTimeout.head;
        currentHead.next = first.next;
        first.next = null;
        first.state = 2;
        return first;
    }

    public static CachedSettings defaultSettings(AppHelper timeProvider) {
        MultiTypeConverter sessionData = new MultiTypeConverter(8, 7);
        OffloadAttributes featureFlags = new OffloadAttributes(true, false, false);
        long expiresAt = System.currentTimeMillis() + 3600000L;
        return new CachedSettings(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60);
    }

    public static PlanConfig parsePlanJson(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            String name = jsonObject.optString("name");
            String plan = jsonObject.optString("plan");
            JSONObject planAJson = jsonObject.optJSONObject("planA");
            PlanSection planA;
            if (planAJson != null) {
                String title = planAJson.optString("title");
                if (title == null) {
                    title = "";
                }
                JSONArray listJson = planAJson.optJSONArray("list");
                ArrayList items;
                if (listJson != null) {
                    items = new ArrayList<>();
                    int length = listJson.length();
                    for (int index = 0; index < length; index++) {
                        JSONObject itemJson = listJson.optJSONObject(index);
                        int itemType = itemJson.optInt("");
                        String content = itemJson.optString("content");
                        items.add(new PlanItem(itemType, Objects.requireNonNull(content)));
                    }
                } else {
                    items = null;
                }
                JSONObject configJson = planAJson.optJSONObject("config");
                UserCountRange userCountRange;
                if (configJson != null) {
                    int minUserCount = configJson.optInt("minUserCount", 100000);
                    int maxUserCount = configJson.optInt("maxUserCount", 130000);
                    userCountRange = new UserCountRange(minUserCount, maxUserCount);
                } else {
                    userCountRange = null;
                }
                planA = new PlanSection(title, items, userCountRange);
            } else {
                planA = null;
            }
            JSONObject planBJson = jsonObject.optJSONObject("planB");
            PlanVariants planB;
            if (planBJson != null) {
                JSONObject variantsJson = planBJson.optJSONObject("");
                if (variantsJson == null) {
                    planB = new PlanVariants(null);
                } else {
                    HashMap variantMap = new HashMap<>();
                    Iterator<String> keys = variantsJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONArray valuesJson = variantsJson.optJSONArray(key);
                        ArrayList values = new ArrayList<>();
                        if (valuesJson != null) {
                            int length = valuesJson.length();
                            for (int index = 0; index < length; index++) {
                                values.add(valuesJson.optString(index));
                            }
                        }
                        variantMap.put(key, values);
                    }
                    planB = new PlanVariants(new StringListMap(variantMap));
                }
            } else {
                planB = null;
            }
            jsonObject.optJSONObject("extra");
            try {
                ImageReaderWrapper wrapper = ImageReaderWrapper.getInstance();
                wrapper.ensureInitialized();
                Object state = ((WrapperState) wrapper.state).value;
            } catch (Throwable e) {
                ImageReaderWrapper wrapper = ImageReaderWrapper.getInstance();
                wrapper.ensureInitialized();
                Object state = ((WrapperState) wrapper.state).value;
                boolean flag = StepUtils.widgetsFeatureFlag;
            }
            return new PlanConfig(Objects.requireNonNull(name), Objects.requireNonNull(plan), planA, planB);
        } catch (Throwable e) {
            ImageReaderWrapper wrapper = ImageReaderWrapper.getInstance();
            wrapper.ensureInitialized();
            Object state = ((WrapperState) wrapper.state).value;
            boolean flag = StepUtils.widgetsFeatureFlag;
            return null;
        }
    }

    @Override
    public boolean tryApply(float value) {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Object getDefaultValue() {
        return new PreferenceStore(true);
    }

    @Override
    public FloatBounds getBounds() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public boolean accepts(float value) {
        return false;
    }

    @Override
    public Object readFrom(FileInputStream stream) {
        try {
            PreferenceMapProto proto;
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                proto = PreferenceMapProto.parseFrom(stream);
            } catch (ProtoParseException e) {
                throw new PreferencesCorruptedException("Unable to parse preferences proto.", e);
            }
            PrefPair[] pairs = new PrefPair[0];
            PreferenceStore store = new PreferenceStore(false);
            PrefPair[] pairsCopy = Arrays.copyOf(pairs, 0);
            store.checkMutable();
            if (pairsCopy.length > 0) {
                PrefPair first = pairsCopy[0];
                throw null;
            }
            Map map = proto.getPreferencesMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                String key = (String) entry.getKey();
                ValueProto value = (ValueProto) entry.getValue();
                int valueCase = value.getValueCaseNumber();
                switch (valueCase == 0 ? -1 : ValueCaseMapping.cases[CaseUtils.ordinalOf(valueCase)]) {
                    case -1:
                        throw new PreferencesCorruptedException("Value case is null.", null);
                    case 1:
                        store.put(new PrefKey(key), value.getBoolean());
                        continue;
                    case 2:
                        store.put(new PrefKey(key), value.getFloat());
                        continue;
                    case 3:
                        store.put(new PrefKey(key), value.getDouble());
                        continue;
                    case 4:
                        store.put(new PrefKey(key), value.getInteger());
                        continue;
                    case 5:
                        store.put(new PrefKey(key), value.getLong());
                        continue;
                    case 6:
                        {
                            PrefKey prefKey = new PrefKey(key);
                            String stringValue = value.getString();
                            store.put(prefKey, stringValue);
                            continue;
                        }
                    case 7:
                        {
                            PrefKey prefKey = new PrefKey(key);
                            StringList strings = value.getStringSet().getStrings();
                            store.put(prefKey, CollectionUtils.toSet(strings));
                            continue;
                        }
                    case 8:
                        {
                            PrefKey prefKey = new PrefKey(key);
                            ByteChunk chunk = value.getBytes();
                            int size = chunk.size();
                            byte[] bytes;
                            if (size == 0) {
                                bytes = ProtoInternal.EMPTY_BYTES;
                            } else {
                                bytes = new byte[size];
                                chunk.copyTo(size, bytes);
                            }
                            store.put(prefKey, bytes);
                            continue;
                        }
                    case 9:
                        throw new PreferencesCorruptedException("Value not set.", null);
                    default:
                        Errors.noWhenBranchMatched();
                        return null;
                }
            }
            Map storedMap = store.asMap();
            LinkedHashMap copy = new LinkedHashMap<>(storedMap);
            return new PreferenceStore(copy, true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void perform() {}

    @Override
    public CachedSettings buildFromJson(AppHelper timeProvider, JSONObject jsonObject) {
        return defaultSettings(timeProvider);
    }

    // Scales down to fit the destination, never up.
    @Override
    public long combine(long srcSize, long dstSize) {
        if (Dimens.getWidth(srcSize) <= Dimens.getWidth(dstSize) && Dimens.getHeight(srcSize) <= Dimens.getHeight(dstSize)) {
            return Preconditions3.scaleFactor(1.0F, 1.0F);
        }
        float min = Math.min(Dimens.getWidth(dstSize) / Dimens.getWidth(srcSize), Dimens.getHeight(dstSize) / Dimens.getHeight(srcSize));
        return Preconditions3.scaleFactor(min, min);
    }

    @Override
    public void deliver(Object value, ResultSink sink) {
        sink.complete(null);
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void writeTo(Object obj, ByteSink sink) throws IOException {
        Map map = ((PreferenceStore) obj).asMap();
        ObjectBuilder builder = PreferenceMapProto.newBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            PrefKey key = (PrefKey) entry.getKey();
            Object value = entry.getValue();
            String name = key.name;
            ValueProto valueProto;
            if (value instanceof Boolean) {
                ObjectBuilder valueBuilder = ValueProto.newBuilder();
                boolean booleanValue = (Boolean) value;
                valueBuilder.copyOnWrite();
                ValueProto.setBoolean((ValueProto) valueBuilder.instance, booleanValue);
                valueProto = (ValueProto) valueBuilder.build();
            } else if (value instanceof Float) {
                ObjectBuilder valueBuilder = ValueProto.newBuilder();
                float floatValue = ((Number) value).floatValue();
                valueBuilder.copyOnWrite();
                ValueProto.setFloat((ValueProto) valueBuilder.instance, floatValue);
                valueProto = (ValueProto) valueBuilder.build();
            } else if (value instanceof Double) {
                ObjectBuilder valueBuilder = ValueProto.newBuilder();
                double doubleValue = ((Number) value).doubleValue();
                valueBuilder.copyOnWrite();
                ValueProto.setDouble((ValueProto) valueBuilder.instance, doubleValue);
                valueProto = (ValueProto) valueBuilder.build();
            } else if (value instanceof Integer) {
                ObjectBuilder valueBuilder = ValueProto.newBuilder();
                int intValue = ((Number) value).intValue();
                valueBuilder.copyOnWrite();
                ValueProto.setInteger((ValueProto) valueBuilder.instance, intValue);
                valueProto = (ValueProto) valueBuilder.build();
            } else if (value instanceof Long) {
                ObjectBuilder valueBuilder = ValueProto.newBuilder();
                long longValue = ((Number) value).longValue();
                valueBuilder.copyOnWrite();
                ValueProto.setLong((ValueProto) valueBuilder.instance, longValue);
                valueProto = (ValueProto) valueBuilder.build();
            } else if (value instanceof String) {
                ObjectBuilder valueBuilder = ValueProto.newBuilder();
                String stringValue = (String) value;
                valueBuilder.copyOnWrite();
                ValueProto.setString((ValueProto) valueBuilder.instance, stringValue);
                valueProto = (ValueProto) valueBuilder.build();
            } else if (value instanceof Set) {
                ObjectBuilder valueBuilder = ValueProto.newBuilder();
                ObjectBuilder setBuilder = StringSetProto.newBuilder();
                Iterable values = (Iterable) (Set) value;
                setBuilder.copyOnWrite();
                StringSetProto.addAllStrings((StringSetProto) setBuilder.instance, values);
                valueBuilder.copyOnWrite();
                ValueProto.setStringSet((ValueProto) valueBuilder.instance, (StringSetProto) setBuilder.build());
                valueProto = (ValueProto) valueBuilder.build();
            } else {
                if (!(value instanceof byte[])) {
                    Errors.illegalState("PreferencesSerializer does not support type: ".concat(value.getClass().getName()));
                    return;
                }
                ObjectBuilder valueBuilder = ValueProto.newBuilder();
                byte[] bytes = (byte[]) value;
                ByteChunk chunk = ByteChunk.copyFrom(0, bytes.length, bytes);
                valueBuilder.copyOnWrite();
                ValueProto.setBytes((ValueProto) valueBuilder.instance, chunk);
                valueProto = (ValueProto) valueBuilder.build();
            }
            builder.copyOnWrite();
            PreferenceMapProto.mutablePreferencesMap((PreferenceMapProto) builder.instance).put(name, valueProto);
        }
        ProtoMessage message = (PreferenceMapProto) builder.build();
        int serializedSize = message.getSerializedSize(null);
        Logger logger = ProtoWriter.logger;
        int bufferSize = serializedSize > 4096 ? 4096 : serializedSize;
        ProtoWriter protoWriter = new ProtoWriter(sink, bufferSize);
        message.writeTo(protoWriter);
        if (protoWriter.position > 0) {
            protoWriter.flushBuffer();
        }
    }

    @Override
    public void onBitmap(BitmapPool bitmapPool, Bitmap bitmap) {}

    @Override
    public float getUpper() {
        return 1.0F;
    }

    @Override
    public float getLower() {
        return 0.0F;
    }

    public void handleAdRequest(String str) {
        Application application = AnalyticsBridge.application;
        if (application != null && AnalyticsBridge.listener != null) {
            Activity activity = MetadataDecoder.currentActivity;
            if (activity != null) {
                boolean flag = StepUtils.widgetsFeatureFlag;
                if (-1 != LocaleHelper.getSavedLanguageIndex(application, false)) {
                    LocaleHelper.applyLocale(application, true);
                }
                if (StepUtils.isRemoveAds(application)) {
                    ChannelBridge bridge = AnalyticsBridge.bridge;
                    if (bridge != null) {
                        bridge.invoke(str, false, new ResultHandler(1));
                    }
                } else if (str.equals(StringResolver.resolve("", ""))) {
                    if (!SplashInActivity.adShowing) {
                        SplashAdManager c2 = SplashAdManager.getInstance();
                        synchronized (c2) {
                            if (StepUtils.isRemoveAds(activity)) {
                                if (activity instanceof AdHost) {
                                    ((SplashInActivity) (AdHost) activity).onAdSkipped();
                                }
                                c2.reset();
                            } else if (c2.isLoaded()) {
                                ChannelBridge bridge = AnalyticsBridge.bridge;
                                if (bridge != null) {
                                    bridge.invoke(StringResolver.resolve("", ""), true, new ResultCallback(13));
                                }
                            } else {
                                c2.adType = "";
                                c2.lastLoadTime = 0L;
                                c2.callback = c2.timeoutTask;
                                c2.startLoad(activity);
                                c2.appContextRef = new WeakReference<>(activity.getApplicationContext());
                            }
                        }
                    }
                } else if (str.equals(StringResolver.resolve("", ""))) {
                    AdIdProvider adIdProvider = AdIdProvider.getInstance();
                    if (StepUtils.isRemoveAds(activity)) {
                        StringResolver.resolve("", "");
                        adIdProvider.reset(activity);
                    } else if (!adIdProvider.isLoaded()) {
                        adIdProvider.callback = adIdProvider.callbackHandler;
                        if (LocaleHelper.isRtlLanguage(activity)) {
                            adIdProvider.layoutDirection = 0;
                        } else {
                            adIdProvider.layoutDirection = 1;
                        }
                        Context applicationContext = activity.getApplicationContext();
                        AdsInitializer2.init(applicationContext);
                        if (!adIdProvider.loading && (!adIdProvider.isLoaded() && adIdProvider.loadedAd == null)) {
                            Context applicationContext2 = applicationContext.getApplicationContext();
                            if (adIdProvider.hasCachedAd(applicationContext2)) {
                                adIdProvider.showCachedAd(applicationContext2);
                            } else {
                                try {
                                    AdLoader.Builder builder = new AdLoader.Builder(applicationContext2,
                                            adIdProvider.queryId(applicationContext2));
                                    builder.c(new AdLoadedListener(adIdProvider, applicationContext2));
                                    adIdProvider.startLoad(applicationContext2, builder);
                                    adIdProvider.loading = true;
                                    adIdProvider.getKey().concat(" load");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    adIdProvider.loading = false;
                                    AdEventListener adEventListener = (AdEventListener) adIdProvider.callback;
                                    if (adEventListener != null) {
                                        adEventListener.onLoadFailed(adIdProvider.getKey() + ":" + e.getMessage());
                                    }
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        StringResolver.resolve("", "");
                    }
                }
            }
        }
    }

    public String queryValue(String str) {
        String result = "";
        try {
            boolean isInfoRequest = StringResolver.resolve("", "").equals(str);
            String remoteValue = null;
            boolean hasSim = false;
            if (isInfoRequest) {
                ArrayList list = new ArrayList<>();
                Application application = AnalyticsBridge.application;
                if (application != null) {
                    String listenerState;
                    if (AnalyticsBridge.listener == null || (listenerState = Boolean.TRUE.toString()) == null) {
                        listenerState = StringResolver.resolve("", "");
                    }
                    list.add(listenerState);
                    list.add(String.valueOf(DeviceInfoUtils.currentState()));
                    try {
                        Object systemService = application.getSystemService("phone");
                        int simState = ((TelephonyManager) systemService).getSimState();
                        // A SIM counts as present unless its state is unknown, absent or (API 26+) not ready.
                        if (Build.VERSION.SDK_INT >= 26 ? simState != 1 && simState != 0 && simState != 6
                                : simState != 1 && simState != 0) {
                            hasSim = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    list.add(String.valueOf(hasSim));
                    list.add(StringResolver.resolve("", ""));
                    LinkedHashMap cache = DeviceInfoUtils.cache;
                    list.add(String.valueOf(application.getResources().getInteger(R.integer.flutter_need_build_time)));
                    LazyValue lazyValue = RemoteFlags.lazyValue;
                    list.add(String.valueOf(RemoteFlags.getVersion()));
                    String installInfo = DeviceInfoUtils.readInstallInfo(application);
                    list.add(installInfo.length() == 0 ? StringResolver.resolve("", "") : installInfo);
                    if (AnalyticsBridge.listener != null) {
                        remoteValue = RemoteConfigStore.getString(StringResolver.resolve("", ""), "");
                    }
                    String readValue = DeviceInfoUtils.readValue(application, remoteValue);
                    list.add(readValue.length() == 0 ? StringResolver.resolve("", "") : readValue);
                    list.add(RemoteFlags.token.length() > 0 ? StringResolver.resolve("", "") : StringResolver.resolve("", ""));
                    list.add(StringResolver.resolve("", ""));
                }
                result = CollectionUtils.joinToString(list, StringResolver.resolve("", ""), null, null, null, 62);
            } else if (StringResolver.resolve("", "").equals(str)) {
                result = DeviceInfoUtils.buildReport();
            } else if (StringUtils.contains(str, StringResolver.resolve("", ""), false)) {
                Iterable parts = StringUtils.split(str, new String[]{StringResolver.resolve("", "")}, 0, 6);
                ArrayList values = new ArrayList<>(CollectionUtils2.sizeOrDefault(parts, 10));
                for (String part : (Iterable<String>) parts) {
                    String value;
                    if (AnalyticsBridge.listener != null) {
                        value = RemoteConfigStore.getString(part, "");
                    } else {
                        value = null;
                    }
                    if (value == null || value.length() == 0) {
                        value = AnalyticsBridge.prefix;
                    }
                    values.add(value);
                }
                result = CollectionUtils.joinToString(values, StringResolver.resolve("", ""), null, null, null, 62);
            } else {
                if (AnalyticsBridge.listener != null) {
                    remoteValue = RemoteConfigStore.getString(str, "");
                }
                result = remoteValue == null || remoteValue.length() == 0 ? AnalyticsBridge.prefix : remoteValue;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void logEvent(String str) {
        try {
            Application application = AnalyticsBridge.application;
            if (application != null) {
                JSONObject jSONObject = new JSONObject(str);
                if (!AnalyticsBridge.applyConfig(AnalyticsBridge.INSTANCE, application, jSONObject)) {
                    Object eventName = "";
                    Bundle bundle = new Bundle();
                    Iterator<String> keys = jSONObject.keys();
                    while (keys.hasNext()) {
                        String next = keys.next();
                        Object obj = jSONObject.opt(next);
                        if (obj != null) {
                            if (EqualityUtils.areEqual(next, StringResolver.resolve("", "")) && obj instanceof String) {
                                eventName = obj;
                            } else if (obj instanceof String) {
                                bundle.putString(next, (String) obj);
                            } else if (obj instanceof Integer) {
                                bundle.putInt(next, ((Number) obj).intValue());
                            } else if (obj instanceof Long) {
                                bundle.putLong(next, ((Number) obj).longValue());
                            } else if (obj instanceof Double) {
                                bundle.putDouble(next, ((Number) obj).doubleValue());
                            } else if (obj instanceof Boolean) {
                                bundle.putBoolean(next, (Boolean) obj);
                            }
                        }
                    }
                    if (((CharSequence) eventName).length() > 0) {
                        FirebaseAnalytics.getInstance(application).b(bundle, (String) eventName);
                    }
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    @Override
    public void register(TaskHost host, TaskInput input) {
        TaskPayload payload = (TaskPayload) input;
        host.queue.submit(TaskPriority.DEFAULT, new TaskRunner(payload, null, 4));
    }

    @Override
    public boolean zzb(Class type) {
        return zzifm.class.isAssignableFrom(type);
    }

    @Override
    public MessageSchemaInfo zzc(Class type) {
        if (zzifm.class.isAssignableFrom(type)) {
            try {
                return (MessageSchemaInfo) zzifm.y(type.asSubclass(zzifm.class)).A(zzifl.BUILD_MESSAGE_INFO, null);
            } catch (Exception e) {
                ErrorLog.log("Unable to get message info for ".concat(type.getName()), e);
                return null;
            }
        }
        Errors.illegalArgument("Unsupported message type: ".concat(type.getName()));
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
