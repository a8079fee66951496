package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.Time;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.android.gms.internal.consent_sdk.zzqp;
import com.google.android.gms.internal.play_billing.zzfu;
import com.google.firebase.components.ComponentRegistrar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterActivity;
import stepcounter.pedometer.stepstracker.provider.MyFileProvider;

public final class LogHelper implements ComponentProcessor, MutationPolicy, SpanStyler, ValueProvider, InstanceFactory, zzqp, MessageHandler, ClientHook, ComponentBinding, EquivalencePolicy, MarkerInterface, MessageInfoSource {
    public static final LogHelper TYPE_3;

    public final int typeId;

    public static final LogHelper TYPE_6;

    public static final LogHelper TYPE_2;

    public static final LogHelper TYPE_7;

    public static final LogHelper TYPE_10;

    public static LogHelper instance;

    public static final LogHelper TYPE_8;

    public static final LogHelper TYPE_4;

    public static StateHolder sHolder;

    public static final LogHelper TYPE_9;

    public static final LogHelper TYPE_5;

    public static final LogHelper TYPE_11;

    public static final LogHelper TYPE_12;

    public static final LogHelper TYPE_1;

    public static final ByteString fromBytes(final byte[] array) {
        final ByteString empty = ByteString.d;
        final int length = array.length;
        Bitmaps.checkOffsetAndCount(array.length, 0L, length);
        return new ByteString(ArrayUtils.copyOfRange(0, length, array));
    }

    static {
        TYPE_1 = new LogHelper(1);
        TYPE_2 = new LogHelper(2);
        TYPE_3 = new LogHelper(3);
        TYPE_4 = new LogHelper(4);
        TYPE_5 = new LogHelper(5);
        TYPE_6 = new LogHelper(6);
        TYPE_7 = new LogHelper(7);
        TYPE_8 = new LogHelper(8);
        TYPE_9 = new LogHelper(9);
        TYPE_10 = new LogHelper(10);
        TYPE_11 = new LogHelper(11);
        TYPE_12 = new LogHelper(12);
    }

    public static void showMessage(final Context context, final String key, final String value) {
        context.getClass();
        value.getClass();
        StepUtils.stringSetting(context, key, value, "");
    }

    public static void showStatus(final Context context, final String key, final boolean value) {
        context.getClass();
        key.getClass();
        StepUtils.boolPref(context, value, key, false);
    }

    // Keeps only the last 2516582 bytes of the file.
    public static void trimFile(final long size, final String path) throws IOException {
        final RandomAccessFile randomAccessFile = new RandomAccessFile(path, StringResolver.resolve("", ""));
        final long offset = size - 2516582L;
        if (offset < 0L) {
            randomAccessFile.close();
            return;
        }
        try {
            randomAccessFile.seek(offset);
            final byte[] tail = new byte[2516582];
            final int read = randomAccessFile.read(tail);
            randomAccessFile.setLength(0L);
            randomAccessFile.seek(0L);
            randomAccessFile.write(tail, 0, read);
        }
        catch (final Throwable t2) {
            try {
                randomAccessFile.close();
            }
            catch (Throwable suppressed) {
                t2.addSuppressed(suppressed);
            }
            throw t2;
        }
        randomAccessFile.close();
    }

    // Reads the "debug.layout" system property through reflection.
    public static final boolean isDebugLayoutEnabled() {
        final Class cachedClass = AndroidComposeView.systemPropertiesClass;
        try {
            if (AndroidComposeView.systemPropertiesClass == null) {
                AndroidComposeView.systemPropertiesClass = Class.forName("android.os.SystemProperties");
                AndroidComposeView.getBooleanMethod = AndroidComposeView.systemPropertiesClass.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE);
            }
            final Method method = AndroidComposeView.getBooleanMethod;
            Boolean value = null;
            Object result;
            if (method != null) {
                result = method.invoke(null, "debug.layout", Boolean.FALSE);
            }
            else {
                result = null;
            }
            if (result instanceof Boolean) {
                value = (Boolean) result;
            }
            if (value != null) {
                return value;
            }
        }
        catch (Exception ex) {}
        return false;
    }

    // Trims files of 3145728 bytes or more down to their tail.
    public static void trimIfLarge(final String path) {
        final File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            return;
        }
        try {
            final long length = file.length();
            boolean featureFlag = StepUtils.widgetsFeatureFlag;
            if (length >= 3145728L) {
                trimFile(length, path);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + ex.getMessage());
        }
    }

    public static void ensureFile(final Context context, final String s) throws IOException {
        final File file = new File(getCacheDirPath(context) + StringResolver.resolve("", "") + s);
        if (file.exists()) {
            try {
                trimIfLarge(file.getAbsolutePath());
            }
            catch (Exception ex) {
                ex.printStackTrace();
                Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + ex.getMessage());
            }
            return;
        }
        file.createNewFile();
    }

    // Decodes standard or URL-safe Base64, skipping whitespace; returns null on malformed input.
    public static ByteString decodeBase64(final String input) {
        input.getClass();
        final byte[] table = Base64Alphabet.table;
        int length = input.length();
        while (length > 0) {
            final char last = input.charAt(length - 1);
            if (last != '=' && last != '\n' && last != '\r' && last != ' ' && last != '\t') {
                break;
            }
            --length;
        }
        final int capacity = (int)(length * 6L / 8L);
        byte[] bytes = new byte[capacity];
        int i = 0;
        int charCount = 0;
        int bits = 0;
        int outIndex = 0;
        while (i < length) {
            final char current = input.charAt(i);
            int value;
            if (65 <= current && current < 91) {
                value = current - 65;
            }
            else if (97 <= current && current < 123) {
                value = current - 71;
            }
            else if (48 <= current && current < 58) {
                value = current + 4;
            }
            else if (current == '+' || current == '-') {
                value = 62;
            }
            else if (current == '/' || current == '_') {
                value = 63;
            }
            else {
                if (current != '\n' && current != '\r' && current != ' ' && current != '\t') {
                    return null;
                }
                ++i;
                continue;
            }
            bits = (bits << 6 | value);
            charCount++;
            if (charCount % 4 == 0) {
                bytes[outIndex++] = (byte)(bits >> 16);
                bytes[outIndex++] = (byte)(bits >> 8);
                bytes[outIndex++] = (byte)bits;
            }
            ++i;
        }
        final int remainder = charCount % 4;
        if (remainder == 1) {
            return null;
        }
        if (remainder == 2) {
            bytes[outIndex++] = (byte)(bits << 12 >> 16);
        }
        else if (remainder == 3) {
            final int shifted = bits << 6;
            bytes[outIndex++] = (byte)(shifted >> 16);
            bytes[outIndex++] = (byte)(shifted >> 8);
        }
        if (outIndex != capacity) {
            bytes = Arrays.copyOf(bytes, outIndex);
        }
        return new ByteString(bytes);
    }

    public static ByteString decodeHex(final String s) {
        if (s.length() % 2 == 0) {
            final byte[] array = new byte[s.length() / 2];
            for (int i = 0; i < array.length; ++i) {
                final int n = i * 2;
                array[i] = (byte)((Errors.hexDigitValue(s.charAt(n)) << 4) + Errors.hexDigitValue(s.charAt(n + 1)));
            }
            return new ByteString(array);
        }
        SwitchDispatcher.throwIllegalArgumentFor("Unexpected hex string: ".concat(s));
        return null;
    }

    public static final ByteString fromString(final String s) {
        s.getClass();
        final byte[] bytes = s.getBytes(Charsets.a);
        bytes.getClass();
        final ByteString byteString = new ByteString(bytes);
        byteString.c = s;
        return byteString;
    }

    public static final String timestampWithMillis() {
        return currentTimestamp() + StringResolver.resolve("", "") + System.currentTimeMillis() % 1000L;
    }

    public static final String currentTimestamp() {
        final Time time = new Time();
        time.setToNow();
        final int year = time.year;
        final int month = time.month + 1;
        final int monthDay = time.monthDay;
        final int hour = time.hour;
        final int minute = time.minute;
        final int second = time.second;
        final StringBuilder builder = Utils.intToBuilder(year);
        CommonUtils3.appendIntWith(month, "", "", builder);
        return CommonUtils3.finishWithInt(second, "", "",
                builder.append(StringResolver.resolve("", "")).append(monthDay).append(" ").append(hour)
                .append(StringResolver.resolve("", "")).append(minute));
    }

    public static int getMessageResId(final int type, final DrinkWaterActivity drinkWaterActivity) {
        if (type == 0) {
            return 2131887543;
        }
        if (type == 1) {
            final Object picked = WaterMessages.randomMessageIds.get(((Random) CallbackAdapter.getRandomInstance().random).nextInt(2));
            picked.getClass();
            return ((Number) picked).intValue();
        }
        if (type == 2) {
            return 2131887534;
        }
        if (type == 3) {
            return 2131887537;
        }
        if (type == 4) {
            // Returns the stored entry and advances the stored index, wrapping to 0 at the end.
            final ArrayList ids = WaterMessages.cycledMessageIds;
            WaterPrefs.INSTANCE.getClass();
            final int current = ((Number) StepUtils.getStore(drinkWaterActivity)
                    .getValue(drinkWaterActivity, StringResolver.resolve("", ""), 0)).intValue();
            final int next = current + 1;
            WaterMessages.INSTANCE.getClass();
            final int stored = next >= ids.size() || next < 0 ? 0 : next;
            StepUtils.getStore(drinkWaterActivity).putValue(drinkWaterActivity, StringResolver.resolve("", ""), stored, false);
            final Object picked = ids.get(current);
            picked.getClass();
            return ((Number) picked).intValue();
        }
        if (type == 5) {
            return 2131887538;
        }
        return 2131887512;
    }

    public static File getLogFile(final Context context) {
        try {
            ensureFile(context, StringResolver.resolve("", ""));
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return new File(getCacheDirPath(context) + StringResolver.resolve("", ""));
    }

    public static File getNamedLogFile(final Context context, final String child) {
        try {
            ensureFile(context, child);
        }
        catch (IOException ex) {
            ex.printStackTrace();
        }
        return new File(getCacheDirPath(context) + StringResolver.resolve("", "") + child);
    }

    public static LogHelper getInstance() {
        synchronized (LogHelper.class) {
            if (LogHelper.instance == null) {
                LogHelper.instance = new LogHelper(0);
            }
            return LogHelper.instance;
        }
    }

    public static ArrayList buildLabels(final Context context, final char c) {
        final String[] elements = new String[6];
        elements[0] = context.getString(2131887985, StringResolver.resolve("", ""));
        elements[0].getClass();
        elements[1] = context.getString(2131887985, StringResolver.resolve("", ""));
        elements[1].getClass();
        elements[2] = context.getString(2131887215, StringResolver.resolve("", ""));
        elements[2].getClass();
        elements[3] = context.getString(2131887978, StepUtils.localizeDecimalWithChar(context, StringResolver.resolve("", ""), c));
        elements[3].getClass();
        elements[4] = context.getString(2131887978, StringResolver.resolve("", ""));
        elements[4].getClass();
        elements[5] = context.getString(2131887978, StepUtils.localizeDecimalWithChar(context, StringResolver.resolve("", ""), c));
        elements[5].getClass();
        return CollectionUtils3.arrayListOf(elements);
    }

    public static String loadValue(final Context context, final String key) {
        context.getClass();
        final String stringSetting = StepUtils.stringSetting(context, key, null, "");
        stringSetting.getClass();
        return stringSetting;
    }

    public static File getMainLogFile(final Context context) {
        final String path = getCacheDirPath(context) + StringResolver.resolve("", "");
        try {
            trimIfLarge(path);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            Log.e(StringResolver.resolve("", ""), StringResolver.resolve("", "") + ex.getMessage());
        }
        return new File(path);
    }

    public static String getCacheDirPath(final Context context) {
        final int mode = MyFileProvider.mode;
        final Context deviceProtectedContext = StepUtils.getDeviceProtectedContext(context);
        final File file = new File(deviceProtectedContext.getCacheDir().getAbsolutePath() + StringResolver.resolve("", ""));
        if (!file.exists()) {
            file.mkdirs();
            if (!file.isDirectory()) {
                file.mkdirs();
            }
        }
        return file.getAbsolutePath();
    }

    // Wraps every named component so that its factory is created under that name.
    @Override
    public final List processComponents(final ComponentRegistrar componentRegistrar) {
        final ArrayList<RegisteredComponent> list = new ArrayList<RegisteredComponent>();
        for (RegisteredComponent component : (List<RegisteredComponent>) componentRegistrar.getComponents()) {
            final String name = component.name;
            if (name != null) {
                final AdLoaderCallback factory = new AdLoaderCallback(7, name, component);
                component = new RegisteredComponent(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, factory, component.publishedEvents);
            }
            list.add(component);
        }
        return list;
    }

    // Never treats two values as equivalent.
    @Override
    public boolean equivalent(final Object first, final Object second) {
        return false;
    }

    @Override
    public void applySpans(final Context context, final SpannableStringBuilder spannableStringBuilder, final int start, final int end) {
        context.getClass();
        spannableStringBuilder.setSpan((Object)new ForegroundColorSpan(context.getColor(R.color.color_eb511a)), start, end, 33);
        spannableStringBuilder.setSpan((Object)new TypefaceSpan(FontManager.getInstance().getTypeface(context), 0), start, end, 33);
    }

    @Override
    public final Object get() {
        switch (this.typeId) {
            case 25: {
                return new ExecutorHolder(Executors.newSingleThreadExecutor());
            }
            default: {
                return DefaultValue.INSTANCE;
            }
        }
    }

    @Override
    public final Object create(final ComponentRuntime delegate) {
        final Object executor = delegate.g(new ClassPair(ExecutorQualifier.class, Executor.class));
        executor.getClass();
        return StringResolver.fromExecutor((Executor)executor);
    }

    @Override
    public final void handle(final MessageEnvelope messageEnvelope, final Link link) {
    }

    @Override
    public String toString() {
        switch (this.typeId) {
            default: {
                return super.toString();
            }
            case 4: {
                return "NeverEqualPolicy";
            }
        }
    }

    public final synchronized void appendLog(final Context context, final String s) {
        if (context != null && !TextUtils.isEmpty((CharSequence)s)) {
            try {
                final String string = "\r\n" + currentTimestamp() + " " + MyApp.logPrefix + StringResolver.resolve("", "");
                final File logFile = getLogFile(context);
                final FileOutputStream fileOutputStream = new FileOutputStream(logFile, true);
                fileOutputStream.write(string.getBytes());
                fileOutputStream.write(s.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
    }

    public synchronized void appendTimestampedLog(final Context context, final String s) {
        if (context != null && !TextUtils.isEmpty((CharSequence)s)) {
            try {
                final String s2 = "\r\n" + timestampWithMillis() + " " + MyApp.logPrefix + StringResolver.resolve("", "");
                final File namedLogFile = getNamedLogFile(context, StringResolver.resolve("", ""));
                final FileOutputStream fileOutputStream = new FileOutputStream(namedLogFile, true);
                fileOutputStream.write(s2.getBytes());
                fileOutputStream.write(s.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
    }

    // Inserts the BeforeReceive phase ahead of the reference phase and intercepts it with the handler.
    @Override
    public void install(final SuspendBody suspendBody, final SuspendLambdaBase suspendLambdaBase) {
        try {
            final TriFunction triFunction = (TriFunction)suspendLambdaBase;
            suspendBody.getClass();
            final PurchaseParams purchaseParams = new PurchaseParams("BeforeReceive", 1);
            final PhasePipeline pipeline = suspendBody.pipeline;
            final PurchaseParams anchorPhase = PhaseRegistry.referencePhase;
            pipeline.getClass();
            anchorPhase.getClass();
            if (!pipeline.hasPhase(purchaseParams)) {
                final int index = pipeline.findPhaseIndex(anchorPhase);
                if (index == -1) {
                    throw new PipelineException("Phase " + anchorPhase + " was not registered for this pipeline", 3);
                }
                pipeline.phases.add(index, new PhaseEntry(purchaseParams, new PhaseRelation()));
            }
            pipeline.intercept(purchaseParams, new InterceptorLambda(triFunction, null, 0));
        }
        catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final synchronized void logException(final Context context, final Throwable t, final boolean isFatal) {
        final StringWriter stringWriter = new StringWriter();
        t.printStackTrace(new PrintWriter(stringWriter));
        final StringBuffer buffer = stringWriter.getBuffer();
        if (isFatal) {
            this.appendLog(context, StringResolver.resolve("", "") + buffer.toString().replaceAll("\n", "\r\n"));
        }
        else {
            this.appendLog(context, StringResolver.resolve("", "") + buffer.toString().replaceAll("\n", "\r\n"));
        }
        this.appendLog(context, buffer.toString());
    }

    public synchronized void appendNamedLog(final Context context, final String s, final String s2) {
        if (context != null && !TextUtils.isEmpty((CharSequence)s2)) {
            try {
                final String string = "\r\n" + currentTimestamp() + " " + MyApp.logPrefix + StringResolver.resolve("", "") + s + " ";
                final File mainLogFile = getMainLogFile(context);
                final FileOutputStream fileOutputStream = new FileOutputStream(mainLogFile, true);
                fileOutputStream.write(string.getBytes());
                fileOutputStream.write(s2.getBytes());
                fileOutputStream.flush();
                fileOutputStream.close();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            return;
        }
    }

    @Override
    public final MessageInfo zzb(final Class clazz) {
        if (!zzfu.class.isAssignableFrom(clazz)) {
            SwitchDispatcher.throwIllegalArgument("Unsupported message type: ".concat(clazz.getName()));
            return null;
        }
        try {
            return (MessageInfo)zzfu.m(clazz.asSubclass(zzfu.class)).i(3);
        }
        catch (Exception ex) {
            final String concat = "Unable to get message info for ".concat(clazz.getName());
            TypedDispatcher.throwRuntimeWithCause(concat, ex);
            return null;
        }
    }

    @Override
    public final boolean zzc(final Class clazz) {
        return zzfu.class.isAssignableFrom(clazz);
    }

    public LogHelper(final int typeId) {
        this.typeId = typeId;
    }

    public LogHelper(final BillingParamsBuilder billingParamsBuilder) {
        super();
        this.typeId = 22;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
