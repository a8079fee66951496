package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk;

import com.google.android.gms.internal.ads.zzbfl;
import com.google.android.gms.internal.ads.zzfmo;
import com.google.android.gms.tasks.Task;

import java.nio.BufferUnderflowException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CancellationException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlinx.serialization.descriptors.SerialDescriptor;

import okhttp3.Headers;

import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.data.abtest.AbTest2Group;
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;

/**
 * Library code R8 had merged into AppUtils3 (WebView feature checks, CameraX flash quirk, Compose pointer bounds,
 * state holders and float specs, kotlinx.serialization JSON exceptions, Task await, okhttp header merging, Ktor
 * parameter maps) and the app's uncalled pieces that need classes the tree lacks (the drink-water tip popup's
 * PopupLayoutParams, the ModeChecker/FlagStore flag): moved out unchanged so that the helpers the app calls in
 * AppUtils3 compile on their own.
 */
public abstract class AppUtils3LibraryParts extends AppUtils3 {

    public static boolean isFeatureEnabled(String str) {
        WebFeatureFlag defaultFeature = WebFeatures.DEFAULT;
        Set<WebFeature> unmodifiableSet = Collections.unmodifiableSet(WebFeature.ALL);
        HashSet<WebFeature> hashSet = new HashSet<>();
        for (WebFeature feature : unmodifiableSet) {
            if (feature.name.equals(str)) {
                hashSet.add(feature);
            }
        }
        if (!hashSet.isEmpty()) {
            for (WebFeature matchingFeature : hashSet) {
                if (matchingFeature.isSupportedByDevice() || matchingFeature.isSupported()) {
                    return true;
                }
            }
            return false;
        }
        com.adjust.sdk.sig.e.b("Unknown feature ".concat(str));
        return false;
    }

    public static boolean isFlashAvailable(CameraInfoHolder cameraInfo) {
        Boolean bool;
        try {
            CameraCharacteristics.Key<Boolean> key = CameraCharacteristics.FLASH_INFO_AVAILABLE;
            bool = (Boolean) ((CharacteristicsCompat) cameraInfo.characteristics).get(key);
        } catch (BufferUnderflowException e) {
            boolean z2 = QuirkLookup.quirks.get(FlashAvailabilityBufferUnderflowQuirk.class) != null;
            String str = Build.MANUFACTURER;
            String str2 = Build.MODEL;
            int i = Build.VERSION.SDK_INT;
            if (z2) {
                Bitmaps.logInfo("FlashAvailability", String.format("Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].", str, str2, Integer.valueOf(i)));
            } else {
                Bitmaps.logError("FlashAvailability", String.format("Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.", str, str2, Integer.valueOf(i)), e);
            }
            bool = Boolean.FALSE;
        }
        if (bool == null) {
            Bitmaps.logWarning("FlashAvailability", "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available.");
        }
        return bool != null ? bool.booleanValue() : false;
    }

    public static final boolean isOutsideBounds(PointerChange change, long j) {
        change.getClass();
        long j2 = change.position;
        float b = LayoutConstants.x(j2);
        float c = LayoutConstants.y(j2);
        return b < 0.0f || b > ((float) ((int) (j >> 32))) || c < 0.0f || c > ((float) ((int) (j & 4294967295L)));
    }

    public static final boolean isOutsideBoundsWithPadding(PointerChange change, long j, long j2) {
        change.getClass();
        if (change.type != 1) {
            return isOutsideBounds(change, j);
        }
        long j3 = change.position;
        float b = LayoutConstants.x(j3);
        float c = LayoutConstants.y(j3);
        float d = -Dimens.width(j2);
        float d2 = Dimens.width(j2) + ((float) ((int) (j >> 32)));
        float b2 = -Dimens.height(j2);
        float b3 = Dimens.height(j2) + ((float) ((int) (j & 4294967295L)));
        return b < d || b > d2 || c < b2 || c > b3;
    }

    public static final boolean getConfiguredFlag(Context context) {
        StringResolver.resolve("", "");
        AppContextHolder.instance.getClass();
        boolean z = StepUtils.widgetsFeatureFlag;
        ModeChecker modeChecker = ModeChecker.INSTANCE;
        modeChecker.getClass();
        return ModeChecker.isEnabled(context) ? ((FlagConfig) FlagStore.INSTANCE.get(context)).primary : ((FlagConfig) FlagStore.INSTANCE.get(context)).secondary;
    }

    public static final StateList newDefaultConfig() {
        StateList stateList = new StateList();
        PersistentItems items = PersistentItems.EMPTY;
        StateListRecord record = new StateListRecord(items);
        // A second record is chained when a snapshot is active on this thread
        if (SnapshotHolder.current.get() != null) {
            StateRecord next = new StateListRecord(items);
            next.snapshotId = 1;
            record.next = next;
        }
        stateList.firstRecord = record;
        return stateList;
    }

    public static final ColorState newWrapper(Object obj, StatePolicy statePolicy) {
        int version = StateDefaults.version;
        return new ColorState(obj, statePolicy);
    }

    public static final MutableState rememberMutableState(Object obj, ComposeState composeState) {
        Object F = composeState.rememberedValue();
        if (F == EmptyHolder.empty) {
            F = newWrapper(obj, BillingParamsBuilder.defaultPolicy);
            composeState.updateRememberedValue(F);
        }
        MutableState mutableState = (MutableState) F;
        mutableState.setValue(obj);
        return mutableState;
    }

    public static final FloatSpec newFloatSpec(float f, int i, ResultKt resultKt, SpecCallback specCallback) {
        if (i == 0) {
            throw null;
        }
        return new FloatSpec(f, i, resultKt, specCallback);
    }

    public static final SafeCollector2 asSafeFlow(Supplier2 supplier2) {
        return new SafeCollector2(new CollectBlock(supplier2, null));
    }

    public static final void throwNonFiniteNumber(HeightPickerHelper heightPickerHelper, Number number) {
        HeightPickerHelper.failWithDefaults(heightPickerHelper, "Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification", 0, 2);
        throw null;
    }

    public static final JsonFormatException createSpecialFloatException(Number number, String str) {
        return new JsonFormatException("Unexpected special floating-point value " + number + ". By default, non-finite floating point values are prohibited because they do not conform JSON specification. It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\nCurrent output: " + abbreviateAround(str, -1));
    }

    public static final JsonFormatException createInvalidMapKeyException(SerialDescriptor serialDescriptor) {
        return new JsonFormatException("Value of type '" + serialDescriptor.a() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind, but its kind is '" + serialDescriptor.getKind() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] arrays.");
    }

    public static final JsonFormatException createUnexpectedTokenException(int i, CharSequence charSequence, String str) {
        charSequence.getClass();
        String str2 = str + "\nJSON input: " + abbreviateAround(charSequence, i);
        if (i >= 0) {
            str2 = "Unexpected JSON token at offset " + i + ": " + str2;
        }
        return new JsonFormatException(str2);
    }

    public static final Object awaitTask(Task task, ContinuationRef continuation) {
        try {
            if (task.isComplete()) {
                Exception exception = task.getException();
                if (exception != null) {
                    throw exception;
                }
                if (task.isCanceled()) {
                    throw new CancellationException("Task " + task + " was cancelled normally.");
                }
                Object result = task.getResult();

                return result;
            }
            Callback3 em = new Callback3(1, Errors.intercepted(continuation));
            em.initCancellability();
            task.addOnCompleteListener(TaskExecutors.IMMEDIATE, new TaskCompletionListener(em, 5));
            return em.getResult();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final boolean isPendingDelivery(PointerChange change) {
        change.getClass();
        return !change.previousPressed && change.pressed;
    }

    public static final boolean isBlockedAndPending(PointerChange change) {
        change.getClass();
        return !change.isConsumed() && change.previousPressed && !change.pressed;
    }

    public static final boolean isActiveNonDetached(PointerChange change) {
        change.getClass();
        return change.previousPressed && !change.pressed;
    }

    public static final MutableState rememberStateBinding(ObservableValue observableValue, ComposeState composeState, int i) {
        Object value = observableValue.getValue();
        DefaultContext defaultContext = DefaultContext.INSTANCE;
        boolean g = composeState.changed(defaultContext) | composeState.changed(observableValue);
        Object F = composeState.rememberedValue();
        if (g || F == EmptyHolder.empty) {
            F = new SuspendCaseLambda(defaultContext, observableValue, null, 24);
            composeState.updateRememberedValue(F);
        }
        kotlin.jvm.functions.Function2 function2 = (kotlin.jvm.functions.Function2) F;
        Object F2 = composeState.rememberedValue();
        if (F2 == EmptyHolder.empty) {
            Object newWrapper = newWrapper(value, BillingParamsBuilder.defaultPolicy);
            composeState.updateRememberedValue(newWrapper);
            F2 = newWrapper;
        }
        MutableState mutableState = (MutableState) F2;
        boolean g2 = composeState.changed(function2);
        Object F3 = composeState.rememberedValue();
        if (g2 || F3 == EmptyHolder.empty) {
            F3 = new SuspendCaseLambda(function2, mutableState, null, 22);
            composeState.updateRememberedValue(F3);
        }
        Bitmaps.launchedEffect(observableValue, defaultContext, (kotlin.jvm.functions.Function2) F3, composeState);
        return mutableState;
    }

    public static Headers mergeHeaders(Headers headers, Headers headers2) {
        Headers.Builder builder = new Headers.Builder();
        int size = headers.size();
        for (int i = 0; i < size; i++) {
            String f = headers.f(i);
            String k = headers.k(i);
            // Cached headers are kept unless the network response replaces them
            if ((!"Warning".equalsIgnoreCase(f) || !NumberParser.startsWith(k, "1", false)) && ("Content-Length".equalsIgnoreCase(f) || "Content-Encoding".equalsIgnoreCase(f) || "Content-Type".equalsIgnoreCase(f) || !isEndToEndHeader(f) || headers2.d(f) == null)) {
                builder.a(f, k);
            }
        }
        int size2 = headers2.size();
        for (int i2 = 0; i2 < size2; i2++) {
            String f2 = headers2.f(i2);
            if (!"Content-Length".equalsIgnoreCase(f2) && !"Content-Encoding".equalsIgnoreCase(f2) && !"Content-Type".equalsIgnoreCase(f2) && isEndToEndHeader(f2)) {
                builder.a(f2, headers2.k(i2));
            }
        }
        return builder.d();
    }

    public static View inflateDrinkWaterTip(LayoutInflater layoutInflater, AdHolder adHolder) {
        layoutInflater.getClass();
        Context context = layoutInflater.getContext();
        View inflate = layoutInflater.inflate(R.layout.pop_drinkwater_tip, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_content);
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.cm_sp_16);
        String string = context.getString(R.string.str_reminder_tip1, StringResolver.resolve("", ""));
        string.getClass();
        textView.setText(Preconditions3.highlight(string, context, false, dimensionPixelSize));
        View findViewById = inflate.findViewById(R.id.tv_pop_drink);
        findViewById.getClass();
        findViewById.setOnClickListener(new ShareClickListener(adHolder, context));
        if (!(inflate.getLayoutParams() instanceof PopupLayoutParams)) {
            PopupLayoutParams layoutParams = new PopupLayoutParams(adHolder.anchorView.getContext().getResources().getDimensionPixelSize(R.dimen.cm_dp_260));
            layoutParams.mode = 2;
            layoutParams.gravity = adHolder.centered ? 16 : 48;
            inflate.setLayoutParams(layoutParams);
        }
        return inflate;
    }

    public static final ParameterSet toStringMultimap(ValueStore valueStore) {
        valueStore.getClass();
        ValuesBuilder viewGroupHolder = new ViewGroupHolder(7);
        for (String str : (Set<String>) valueStore.names()) {
            Iterable iterable = valueStore.getValues(str);
            if (iterable == null) {
                iterable = EmptyList.INSTANCE;
            }
            String d = UrlCodec.decodeComponent(0, 0, 15, str);
            ArrayList arrayList2 = new ArrayList(CollectionUtils2.sizeOrDefault(iterable, 10));
            for (String value : (Iterable<String>) iterable) {
                arrayList2.add(UrlCodec.decodeComponent(0, 0, 11, value));
            }
            viewGroupHolder.appendAll(d, arrayList2);
        }
        return new ParametersWrapper(Objects.requireNonNull((Map) viewGroupHolder.values));
    }

    public static final ObjectList getCurrentContext() {
        ViewModelProvider viewModelProvider = CompositionLocals.stack;
        ObjectList objectList = (ObjectList) viewModelProvider.get();
        if (objectList != null) {
            return objectList;
        }
        ObjectList objectList2 = new ObjectList(new StackEntry[0]);
        viewModelProvider.set(objectList2);
        return objectList2;
    }

    public static final void throwTrailingComma(HeightPickerHelper heightPickerHelper, String str) {
        String str2 = "Trailing comma before the end of JSON ".concat(str);
        heightPickerHelper.fail(heightPickerHelper.position - 1, str2, "Trailing commas are non-complaint JSON and not allowed by default. Use 'allowTrailingComma = true' in 'Json {}' builder to support them.");
        throw null;
    }
}
