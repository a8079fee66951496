package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;

import com.google.android.gms.internal.consent_sdk.zzqp;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import kotlinx.serialization.KSerializer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.ads.BackWelcomeActivity;
import stepcounter.pedometer.stepstracker.data.TodayCardConfig;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;

public class ConfigAdapter implements ValueSpec, KeyProvider, ValueFactory, ValueParser, FileAccess, Transformer, zzqp, BufferRecycler, DecoderFactory, LongCombiner, DayProvider, PhaseInstaller, PointReader, FileSerializer {

    public final int kind;

    public ConfigAdapter(int kind) {
        this.kind = kind;
    }

    public ConfigAdapter(DefaultMarker marker) {
        this.kind = 21;
    }

    public static final ConfigAdapter variant1 = new ConfigAdapter(1);
    public static final ConfigAdapter variant2 = new ConfigAdapter(2);
    public static final ConfigAdapter variant3 = new ConfigAdapter(3);
    public static final ConfigAdapter variant3Alt = new ConfigAdapter(3);
    public static final ConfigAdapter variant4 = new ConfigAdapter(4);
    public static final ConfigAdapter variant5 = new ConfigAdapter(5);
    public static final ConfigAdapter variant6 = new ConfigAdapter(6);
    public static final SessionConfigs emptySessionConfig = new SessionConfigs(null, null, null, null, null);
    public static final ConfigAdapter variant7 = new ConfigAdapter(7);
    public static final ConfigAdapter variant8 = new ConfigAdapter(8);
    public static final ConfigAdapter variant9 = new ConfigAdapter(9);
    public static final ConfigAdapter variant10 = new ConfigAdapter(10);
    public static final ConfigAdapter variant11 = new ConfigAdapter(11);
    public static final ConfigAdapter variant12 = new ConfigAdapter(12);

    // Kind 7 passes the resource through; every other kind copies the GIF data into a byte resource.
    @Override
    public ResourceHandle transform(ResourceHandle resource, TransformOptions options) {
        switch (this.kind) {
            case 7:
                break;
            default:
                ByteBuffer readOnlyBuffer = ((GifState) ((DrawableWrapper) resource.get()).state.gif).frameData.buffer.asReadOnlyBuffer();
                AtomicReference cache = ByteCaches.cache;
                BitBuffer wrap;
                if (!readOnlyBuffer.isReadOnly() && readOnlyBuffer.hasArray()) {
                    byte[] backing = readOnlyBuffer.array();
                    int arrayOffset = readOnlyBuffer.arrayOffset();
                    int limit = readOnlyBuffer.limit();
                    wrap = new BitBuffer();
                    wrap.array = backing;
                    wrap.offset = arrayOffset;
                    wrap.limit = limit;
                } else {
                    wrap = null;
                }
                byte[] array;
                if (wrap != null && wrap.offset == 0 && wrap.limit == wrap.array.length) {
                    array = readOnlyBuffer.array();
                } else {
                    ByteBuffer copy = readOnlyBuffer.asReadOnlyBuffer();
                    array = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(array);
                }
                resource = new ByteArrayResource(array);
                break;
        }
        return resource;
    }

    @Override
    public ConfigKey getKey() {
        return ConfigWrapper.KEY;
    }

    @Override
    public void recycleBuffer(ByteBuffer buffer, BufferPool pool) {
        BufferReleaser.release(buffer);
    }

    // Shifts Calendar's day index by one, wrapping Saturday around to 1.
    @Override
    public int getDayOfWeek() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        return day != 7 ? day + 1 : 1;
    }

    @Override
    public void writeFile(Object value) throws IOException {
        ((InputStream) value).close();
    }

    @Override
    public Object readFile(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }

    @Override
    public DataDecoder createDecoder(DecoderRegistry registry) {
        return new ResourceDecoderImpl(1);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public Object getDefaultValue() {
        return emptySessionConfig;
    }

    @Override
    public void writeTo(Object obj, SuspendBody client) {
        ConfigWrapper wrapper = (ConfigWrapper) obj;
        client.pipeline.addAction(Phases.ENTRY, new TaskDispatcher(wrapper, null));
    }

    @Override
    public Object readFrom(FileInputStream stream) throws ConfigParseException {
        try {
            JsonFormat format = JsonFormat.json;
            String text = StringMatching.decodeToString(StreamUtils.readBytes(stream));
            return (SessionConfigs) format.decodeFromString(text, (KSerializer) SessionConfigs.Companion.serializer());
        } catch (Exception e) {
            throw new ConfigParseException("Cannot parse session configs", e);
        }
    }

    @Override
    public Object createWrapper(ConfigBlock block) {
        return new ConfigWrapper(block);
    }

    @Override
    public Object readPoint(JsonReader2 reader, float scale) {
        int type = reader.peek();
        if (type == 1) {
            return ParserUtils.readValue(reader, scale);
        }
        if (type == 3) {
            return ParserUtils.readValue(reader, scale);
        }
        if (type == 7) {
            PointF pointF = new PointF(((float) reader.nextDouble()) * scale, ((float) reader.nextDouble()) * scale);
            while (reader.hasNext()) {
                reader.skipValue();
            }
            return pointF;
        }
        Messages.throwIllegalArgument("Cannot convert json to point. Next token is ".concat(JsonTokens.nameOf(type)));
        return null;
    }

    @Override
    public long combine(long srcSize, long dstSize) {
        float scale = Math.min(Dimens.widthOf(dstSize) / Dimens.widthOf(srcSize), Dimens.heightOf(dstSize) / Dimens.heightOf(srcSize));
        return Preconditions3.packFloats(scale, scale);
    }

    @Override
    public void writeBytes(Object value, OutputSink sink) throws IOException {
        SessionConfigs configs = (SessionConfigs) value;
        byte[] bytes = JsonFormat.json.encodeToString((KSerializer) SessionConfigs.Companion.serializer(), configs).getBytes(TextCharsets.UTF_8);
        ((FileOutputStream) sink.stream).write(bytes);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    // Inserts the new phase after the target phase and after any phases already placed behind it.
    @Override
    public void installPhase(SuspendBody client, HookBody handler) {
        try {
            ContentListener listener = (ContentListener) handler;
            PurchaseParams purchaseParams2 = new PurchaseParams("ObservableContent", 1);
            PhasePipeline phasePipeline = client.pipeline;
            PurchaseParams purchaseParams = Phases.TARGET;
            ArrayList arrayList = phasePipeline.steps;
            if (!phasePipeline.hasPhase(purchaseParams2)) {
                int insertAt = phasePipeline.indexOf(purchaseParams);
                if (insertAt == -1) {
                    throw new PipelineException(
                            "Phase " + purchaseParams + " was not registered for this pipeline", 3);
                }
                int index = insertAt + 1;
                for (int lastIndex = CollectionUtils3.lastIndex(arrayList); index <= lastIndex; index++) {
                    PhaseEntry phaseEntry = arrayList.get(index) instanceof PhaseEntry ? (PhaseEntry) arrayList.get(index) : null;
                    TextSizeUtils action = phaseEntry != null ? phaseEntry.action : null;
                    if (action == null) {
                        break;
                    }
                    PhaseStep phaseStep = action instanceof PhaseStep ? (PhaseStep) action : null;
                    PurchaseParams purchaseParams3 = phaseStep != null ? phaseStep.phase : null;
                    if (purchaseParams3 != null && purchaseParams3 == purchaseParams) {
                        insertAt = index;
                    }
                    if (index == lastIndex) {
                        break;
                    }
                }
                arrayList.add(insertAt + 1, new PhaseEntry(purchaseParams2, new PhaseStep(purchaseParams)));
            }
            phasePipeline.addAction(purchaseParams2, new ConcatTransformLambda(listener, null, 0));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void launchBackWelcomeWithExtra(Context context) {
        Intent intent = new Intent(context, BackWelcomeActivity.class);
        intent.putExtra(StringResolver.decode("", ""), true);
        intent.putExtra(StringResolver.decode("", ""), context.getClass().getSimpleName());
        context.startActivity(intent);
    }

    public static boolean openBackWelcome(Activity activity) {
        if (ActivityTimes.getTimestamp(activity) == 0L) {
            return false;
        }
        try {
            Intent intent = new Intent(activity, BackWelcomeActivity.class);
            intent.putExtra(StringResolver.decode("", ""), activity.getClass().getSimpleName());
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setStoredFlag(Context context, boolean enabled) {
        String key = StringResolver.decode("", "");
        StepUtils.intSetting(-1, context, enabled ? 1 : 0, key);
    }

    public static void ensureFlagSet(Context context) {
        int flag = StepUtils.intSetting(0, context, null, StringResolver.decode("", ""));
        if (1 != flag) {
            String key = StringResolver.decode("", "");
            StepUtils.intSetting(0, context, 1, key);
        }
    }

    public static void setStoredValueOne(int value, Context context) {
        String key = StringResolver.decode("", "");
        StepUtils.intSetting(-1, context, value, key);
    }

    public static void setStoredValueTwo(int value, Context context) {
        String key = StringResolver.decode("", "");
        StepUtils.intSetting(-2, context, value, key);
    }

    public static boolean isStoredFlagSet(Context context) {
        int flag = StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        return 1 == flag;
    }

    // Reports how long the welcome screen was shown, rounded up to 3-second steps.
    public static void trackBackWelcome(Context context) {
        if (!BackWelcomeActivity.shownTracked) {
            BackWelcomeActivity.shownTracked = true;
            long elapsed = System.currentTimeMillis() - BackWelcomeActivity.showStartTime;
            if (BackWelcomeActivity.maxShowTime != 0) {
                elapsed = Math.min(elapsed, BackWelcomeActivity.maxShowTime - 1);
            }
            if (elapsed < 0) {
                return;
            }
            long bucket = ((elapsed / 3000) + 1) * 3;
            CommonUtils4.logEventWithSuffix(context, StringResolver.decode("", ""), StringResolver.decode("", ""), CommonUtils3.appendAndGet("", "", new StringBuilder().append(bucket)));
            CloseableUtils.trackAction(context, StringResolver.decode("", ""), StringResolver.decode("", ""));
        }
    }

    public static void addDefaultCards(Context context, TodayCardConfig todayCardConfig) {
        boolean updateConfig;

        if (CollectionChecks.isNotEmpty(todayCardConfig.getConfigList()) && todayCardConfig.getStatusMap() != null && !todayCardConfig.getStatusMap().isEmpty()) {
            Integer cardId2 = 4;
            updateConfig = false;

            if (!todayCardConfig.getConfigList().contains(cardId2)) {

                todayCardConfig.getConfigList().add(cardId2);

                updateConfig = true;
            }

            if (!todayCardConfig.getStatusMap().containsKey(cardId2)) {
                todayCardConfig.getStatusMap().put(cardId2, true);

                updateConfig = true;
            }

            Integer cardId3 = 5;

            if (!todayCardConfig.getConfigList().contains(cardId3)) {

                todayCardConfig.getConfigList().add(cardId3);

                updateConfig = true;
            }

            if (!todayCardConfig.getStatusMap().containsKey(cardId3)) {
                todayCardConfig.getStatusMap().put(cardId3, true);

                updateConfig = true;
            }

            Integer cardId4 = 6;

            if (!todayCardConfig.getConfigList().contains(cardId4) && FoodScanUnlocker.checkEligibility(context)) {

                todayCardConfig.getConfigList().add(cardId4);
                todayCardConfig.getStatusMap().put(cardId4, true);

                updateConfig = true;
            }

            if (!todayCardConfig.getStatusMap().containsKey(cardId4)) {
                todayCardConfig.getStatusMap().put(cardId4, FoodScanUnlocker.checkEligibility(context));

                updateConfig = true;
            }

            Integer cardId5 = 7;

            if (!todayCardConfig.getConfigList().contains(cardId5) && FeatureGate.resolveSensorGroup(context)) {

                todayCardConfig.getConfigList().add(findNextCardIndex(todayCardConfig), cardId5);

                todayCardConfig.getStatusMap().put(cardId5, true);

                updateConfig = true;
            }

            if (updateConfig) {
                saveConfig(context, todayCardConfig, false);
            }
        }
    }

    // Returns the position right after card 1 when card 1 is the first enabled card, else 0.
    public static int findNextCardIndex(TodayCardConfig todayCardConfig) {

        Integer cardId;

        Iterator it = todayCardConfig.getConfigList().iterator();

        while (true) {

            if (!it.hasNext()) {
                cardId = null;
                break;
            }

            cardId = (Integer) it.next();

            if (Boolean.TRUE.equals(todayCardConfig.getStatusMap().get(Integer.valueOf(cardId.intValue())))) {
                break;
            }
        }

        Integer firstEnabledCardId = cardId;

        if (firstEnabledCardId != null && firstEnabledCardId.intValue() == 1) {
            return todayCardConfig.getConfigList().indexOf(1) + 1;
        } else {
            return 0;
        }
    }

    public static TodayCardConfig loadTodayCardConfig(Context context) {
        String stored = StepUtils.getStringPref(context, StringResolver.decode("", ""));
        if (TextUtils.isEmpty(stored)) {
            return buildDefaultConfig(context);
        }

        if (StepUtils.intSetting(-1, context, null, StringResolver.decode("", "")) == -1) {
            String key = StringResolver.decode("", "");
            StepUtils.intSetting(-1, context, 0, key);
        }
        TodayCardConfig config;
        try {
            config = fromJsonString(stored);
            addDefaultCards(context, config);
        } catch (Exception e) {
            config = buildDefaultConfig(context);
        }
        return config;
    }

    public static TodayCardConfig buildDefaultConfig(Context context) {
        boolean cardConfigResolved = true;
        int mode = StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        resolve:
        if (mode == 0) {
            cardConfigResolved = false;
        } else if (mode != 1) {
            boolean hasPermission = MetadataDecoder.hasActivityPermission(context);
            String langCode = LocaleHelper.getLanguageCode(context);
            if (langCode != null && hasPermission && (langCode.equals(StringResolver.decode("", "")) || langCode.equals(StringResolver.decode("", "")))) {
                String countryCode = CountryCodeResolver.getStoredCountryCode();
                if (StringMatching.endsWith(countryCode, StringResolver.decode("", ""), true) || StringMatching.endsWith(countryCode, StringResolver.decode("", ""), true)) {
                    StepUtils.intSetting(-1, context, 1, StringResolver.decode("", ""));
                    StepUtils.intSetting(-1, context, 0, StringResolver.decode("", ""));
                    break resolve;
                }
            }
            if (hasPermission) {
                StepUtils.intSetting(-1, context, 1, StringResolver.decode("", ""));
                resolveStoredCode(context);
                String cachedString = getCachedString(context);
                CommonUtils4.logEventWithSuffix(context, StringResolver.decode("", ""), StringResolver.decode("", ""), cachedString);
                CommonUtils4.trackDailyActiveUser(context, StringResolver.decode("", ""), StringResolver.decode("", ""), cachedString, StringResolver.decode("", ""));
                CommonUtils4.trackUniqueVisit(context, StringResolver.decode("", ""), StringResolver.decode("", ""), cachedString, StringResolver.decode("", ""));
                CodecUtils.trackSessionMilestones(context);
            } else {
                StepUtils.intSetting(-1, context, 0, StringResolver.decode("", ""));
            }
            StepUtils.intSetting(-1, context, 0, StringResolver.decode("", ""));
            cardConfigResolved = false;
        }

        String name;
        if (cardConfigResolved) {
            name = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
            if (!StringUtils.isBlank(name)) {
                FlagHelper.isEnabled = StringMatching.startsWith(name, StringResolver.decode("", ""), false);
                String key = StringResolver.decode("", "");
                StepUtils.intSetting(-1, context, FlagHelper.isEnabled ? 1 : 0, key);
            } else {
                saveString(context, StringResolver.decode("", ""));
                String value = StringResolver.decode("", "");
                StepUtils.stringSetting(context, StringResolver.decode("", ""), value, "");
                StepUtils.intSetting(-1, context, 0, StringResolver.decode("", ""));
                name = StringResolver.decode("", "");
            }
        } else if (!StepUtils.isFeatureEnabled(72, context)) {
            saveString(context, StringResolver.decode("", ""));
            name = StringResolver.decode("", "");
        } else {
            name = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
            if (StringUtils.isBlank(name)) {
                saveString(context, StringResolver.decode("", ""));
                String value = StringResolver.decode("", "");
                StepUtils.stringSetting(context, StringResolver.decode("", ""), value, "");
                CommonUtils4.trackUniqueVisit(context, StringResolver.decode("", ""), StringResolver.decode("", ""), StringResolver.decode("", ""), StringResolver.decode("", ""));
                name = StringResolver.decode("", "");
            }
        }

        TodayCardConfig config;

        load:
        {
            if (name.equals(StringResolver.decode("", ""))) {
                config = CardDefaults.loadDefault(context);
            } else {
                String configStr = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");

                if (!StringUtils.isBlank(configStr)) {
                    try {
                        JSONObject json = new JSONObject(configStr);
                        JSONArray jsonArray = json.optJSONArray(name);

                        if (jsonArray != null) {
                            config = new TodayCardConfig();

                            int length = jsonArray.length();

                            for (int i = 0; i < length; i++) {

                                int i2 = jsonArray.getInt(i);

                                if (1 <= i2 && i2 < 8) {
                                    if (i2 != 6) {
                                        if (i2 != 7) {
                                            config.getConfigList().add(Integer.valueOf(i2));
                                        }
                                    } else if (FoodScanUnlocker.checkEligibility(context)) {
                                        config.getConfigList().add(Integer.valueOf(i2));
                                    }
                                }

                            }

                            break load;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                saveString(context, StringResolver.decode("", ""));
                config = CardDefaults.loadDefault(context);
            }
        }

        config.getStatusMap().put(1, true);

        if (config.getConfigList().contains(Integer.valueOf(4))) {
            config.getStatusMap().put(4, true);
        }

        if (config.getConfigList().contains(5)) {
            config.getStatusMap().put(5, true);
        }

        if (config.getConfigList().contains(2)) {
            config.getStatusMap().put(2, true);
        }

        if (config.getConfigList().contains(3)) {
            config.getStatusMap().put(3, true);
        }

        if (config.getConfigList().contains(6)) {
            config.getStatusMap().put(6, true);
        }

        if (!config.getConfigList().contains(7) && FeatureGate.resolveSensorGroup(context)) {
            config.getConfigList().add(findNextCardIndex(config), 7);
            config.getStatusMap().put(7, true);
        }

        saveConfig(context, config, false);
        return config;
    }

    public static void saveString(Context context, String code) {
        StepUtils.stringSetting(context, StringResolver.decode("", ""), code, "");
    }

    public static void saveConfig(Context context, TodayCardConfig todayCardConfig, boolean isHealthMode) {

        String configJson;

        try {
            configJson = toJsonString(todayCardConfig);
        } catch (Exception e) {
            e.printStackTrace();

            ErrorReporter.getInstance().report(context, e);

            configJson = "";
        }

        BaseDataStore iPreferenceProvider = isHealthMode ? StepUtils.getStore(context) : StepUtils.getUserStore(context);
        boolean isDifferent = !TextUtils.equals(configJson, (String) iPreferenceProvider.readData(context, StringResolver.decode("", ""), ""));
        if (isDifferent) {
            iPreferenceProvider.saveDataWithCommit(context, StringResolver.decode("", ""), configJson, false);
        }
    }

    public static String toJsonString(TodayCardConfig todayCardConfig) throws JSONException {

        String jsonString = "";

        if (todayCardConfig == null) {
            return jsonString;
        }

        JSONObject json = new JSONObject();

        Iterable configList = todayCardConfig.getConfigList();
        JSONArray configArray = new JSONArray();
        for (Number numeric : (Iterable<Number>) configList) {
            int intValue2 = numeric.intValue();
            configArray.put(intValue2);
        }
        json.put(StringResolver.decode("", ""), configArray);

        Iterable entries = todayCardConfig.getStatusMap().entrySet();
        JSONArray statusArray = new JSONArray();
        Iterator it = entries.iterator();

        while (true) {

            if (!it.hasNext()) {
                json.put(StringResolver.decode("", ""), statusArray);
                return json.toString();
            }

            Map.Entry entry = (Map.Entry) it.next();
            JSONObject entryJson = new JSONObject();
            entryJson.put(String.valueOf(((Number) entry.getKey()).intValue()), ((Boolean) entry.getValue()).booleanValue());
            statusArray.put(entryJson);
        }
    }

    public static TodayCardConfig fromJsonString(String jsonString) throws JSONException {
        TodayCardConfig todayCardConfig = new TodayCardConfig();

        if (jsonString != null) {
            JSONObject json = new JSONObject(jsonString);
            JSONArray configArray = json.getJSONArray(StringResolver.decode("", ""));
            JSONArray statusArray = json.getJSONArray(StringResolver.decode("", ""));

            if (configArray.length() > 0) {

                int length2 = configArray.length();

                for (int k = 0; k < length2; k++) {

                    int i2 = configArray.getInt(k);

                    todayCardConfig.getConfigList().add(Integer.valueOf(i2));
                }
            }

            if (statusArray.length() > 0) {

                int length3 = statusArray.length();

                for (int i4 = 0; i4 < length3; i4++) {

                    JSONObject jsonObject = statusArray.getJSONObject(i4);

                    if (jsonObject != null) {
                        Iterator<String> keys = jsonObject.keys();

                        while (keys.hasNext()) {
                            String nextString = keys.next();

                            Map statusMap = todayCardConfig.getStatusMap();
                            statusMap.put(Integer.parseInt(nextString), jsonObject.getBoolean(nextString));
                        }
                    }
                }
            }
        }

        return todayCardConfig;
    }

    public static int getPrefIntMinusTwo(Context context) {
        return StepUtils.intSetting(-2, context, null, StringResolver.decode("", ""));
    }

    public static boolean isFlagCached(Context context) {
        if (!FlagHelper.isEnabled) {
            FlagHelper.isEnabled = 1 == StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        }
        return FlagHelper.isEnabled;
    }

    public static boolean isCachedCodeUnset(Context context) {
        if (FlagHelper.cachedFlagG == null) {
            FlagHelper.cachedFlagG = resolveStoredCode(context).equals(StringResolver.decode("", ""));
        }

        Boolean cachedFlagG = FlagHelper.cachedFlagG;

        return cachedFlagG != null ? cachedFlagG.booleanValue() : false;
    }

    public static String getVariantName(Context context) {
        String text;
        String key;
        if (isFlagEnabled(context)) {
            text = "";
            key = "";
        } else {
            text = "";
            key = "";
        }
        return StringResolver.decode(text, key);
    }

    public static boolean isFlagEnabled(Context context) {
        if (FlagHelper.cachedFlagA == null) {
            FlagHelper.cachedFlagA = 1 == StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        }
        Boolean cachedFlagA = FlagHelper.cachedFlagA;
        return cachedFlagA != null ? cachedFlagA.booleanValue() : false;
    }

    public static String getUserCode(Context context) {
        if (FlagHelper.cachedUserCode == null) {
            String key = StringResolver.decode("", "");
            String defaultValue = StringResolver.decode("", "");
            String suffix = null;
            String prefix = StepUtils.stringSetting(context, key, null, defaultValue);
            String stored = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
            if (stored != null) {
                if (StringMatching.startsWith(stored, StringResolver.decode("", ""), false)) {
                    stored = StringMatching.replace(stored, StringResolver.decode("", ""), "", false);
                } else if (StringMatching.startsWith(stored, StringResolver.decode("", ""), false)) {
                    stored = StringMatching.replace(stored, StringResolver.decode("", ""), "", false);
                }
                suffix = stored;
            }
            if (ObjectChecks.areEqual(suffix, StringResolver.decode("", ""))) {
                String text;
                String textKey;
                if (resolveFlag(context)) {
                    text = "";
                    textKey = "";
                } else {
                    text = "";
                    textKey = "";
                }
                suffix = TextJoin.concat(suffix, StringResolver.decode(text, textKey));
            }
            FlagHelper.cachedUserCode = CommonUtils3.appendTextAndGet("", "", CommonUtils3.builderOf(prefix), suffix);
        }
        return FlagHelper.cachedUserCode;
    }

    public static boolean resolveFlag(Context context) {
        Boolean cached = FlagHelper.cachedFlagH;
        if (cached != null) {
            return cached.booleanValue();
        }

        int stored = StepUtils.intSetting(-1, context, null, StringResolver.decode("", ""));
        boolean supported = MetadataDecoder.isSupportedDevice(context);
        boolean enabled = false;
        if (supported && -1 == stored) {
            setStoredFlag(context, false);
            stored = 0;
        }
        if (1 == stored) {
            enabled = true;
        } else if (stored == 0) {
            String remoteFlag = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
            if (!StringUtils.isBlank(remoteFlag) && TextUtils.equals(StringResolver.decode("", ""), remoteFlag)) {
                String remoteValue = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
                enabled = TextUtils.equals(StringResolver.decode("", ""), remoteValue);
                setStoredFlag(context, enabled);
            }
        } else {
            String remoteValue = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
            enabled = TextUtils.equals(StringResolver.decode("", ""), remoteValue);
            setStoredFlag(context, enabled);
        }
        FlagHelper.cachedFlagH = enabled;
        return enabled;
    }

    /** The code of the remote-config test group (the label suffix screens log beside {@link #isFlagEnabled}). */
    public static String getCachedDeviceTag(Context context) {
        return getUserCode(context);
    }

    public static String getCachedString(Context context) {
        if (FlagHelper.cachedCode == null) {
            FlagHelper.cachedCode = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
        }
        String cachedCode = FlagHelper.cachedCode;
        if (cachedCode == null) {
            return "";
        }
        return cachedCode;
    }

    public static String resolveStoredCode(Context context) {
        String code;
        if (isStoredFlagSet(context)) {
            String remoteFlag = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
            if (!StringUtils.isBlank(remoteFlag) && TextUtils.equals(StringResolver.decode("", ""), remoteFlag)) {
                code = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
            } else {
                code = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
                if (StringUtils.isBlank(code)) {
                    code = ExploreUtils.getRemoteString(StringResolver.decode("", ""), "");
                    if (StringUtils.isBlank(code)) {
                        code = StringResolver.decode("", "");
                    }
                    StepUtils.stringSetting(context, StringResolver.decode("", ""), code, "");
                }
            }
        } else {
            String stored = StepUtils.stringSetting(context, StringResolver.decode("", ""), null, "");
            if (stored == null || StringUtils.isBlank(stored)) {
                StepUtils.stringSetting(context, StringResolver.decode("", ""), StringResolver.decode("", ""), "");
            }
            code = StringResolver.decode("", "");
        }
        if (StringUtils.isBlank(code)) {
            code = StringResolver.decode("", "");
            StepUtils.stringSetting(context, StringResolver.decode("", ""), StringResolver.decode("", ""), "");
        }
        if (!code.equals(StringResolver.decode("", ""))) {
            ensureFlagSet(context);
            setStoredValueTwo(1, context);
        }
        return code;
    }

    public static String getFlagString() {
        String text;
        String key;
        if (FlagHelper.isEnabled) {
            text = "";
            key = "";
        } else {
            text = "";
            key = "";
        }
        return StringResolver.decode(text, key);
    }
}
