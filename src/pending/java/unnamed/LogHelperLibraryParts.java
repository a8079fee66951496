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

/**
 * Library code R8 had merged into LogHelper (okio ByteString helpers, Firebase component registrars and executors,
 * Compose never-equal policy and debug-layout flag, Ktor-style pipeline phase, protobuf message info), and
 * getMessageResId (drink-water messages, no callers; needs DrinkWaterActivity and WaterMessages): moved out unchanged
 * so that the app's log helpers in LogHelper compile on their own. The typeId picks the job, as before.
 */
public class LogHelperLibraryParts extends LogHelper implements ComponentProcessor, MutationPolicy, ValueProvider, InstanceFactory, zzqp, MessageHandler, ClientHook, ComponentBinding, EquivalencePolicy, MessageInfoSource {

    public LogHelperLibraryParts(final int typeId) {
        super(typeId);
    }

    public static final LogHelperLibraryParts TYPE_3;

    public static final LogHelperLibraryParts TYPE_6;

    public static final LogHelperLibraryParts TYPE_2;

    public static final LogHelperLibraryParts TYPE_7;

    public static final LogHelperLibraryParts TYPE_10;

    public static final LogHelperLibraryParts TYPE_8;

    public static final LogHelperLibraryParts TYPE_4;

    public static StateHolder sHolder;

    public static final LogHelperLibraryParts TYPE_9;

    public static final LogHelperLibraryParts TYPE_5;

    public static final LogHelperLibraryParts TYPE_11;

    public static final LogHelperLibraryParts TYPE_12;

    public static final LogHelperLibraryParts TYPE_1;

    public static final ByteString fromBytes(final byte[] array) {
        final ByteString empty = ByteString.d;
        final int length = array.length;
        Bitmaps.checkOffsetAndCount(array.length, 0L, length);
        return new ByteString(ArrayUtils.copyOfRange(0, length, array));
    }

    static {
        TYPE_1 = new LogHelperLibraryParts(1);
        TYPE_2 = new LogHelperLibraryParts(2);
        TYPE_3 = new LogHelperLibraryParts(3);
        TYPE_4 = new LogHelperLibraryParts(4);
        TYPE_5 = new LogHelperLibraryParts(5);
        TYPE_6 = new LogHelperLibraryParts(6);
        TYPE_7 = new LogHelperLibraryParts(7);
        TYPE_8 = new LogHelperLibraryParts(8);
        TYPE_9 = new LogHelperLibraryParts(9);
        TYPE_10 = new LogHelperLibraryParts(10);
        TYPE_11 = new LogHelperLibraryParts(11);
        TYPE_12 = new LogHelperLibraryParts(12);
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

    public LogHelperLibraryParts(final BillingParamsBuilder billingParamsBuilder) {
        super(22);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
