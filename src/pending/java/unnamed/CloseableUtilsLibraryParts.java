package unnamed;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.internal.ads.zzead;
import com.google.android.gms.internal.mlkit_vision_barcode.zzax;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.activity.SplashInActivity;

/** Library internals R8 merged into CloseableUtils that nothing in the app calls, moved out unchanged; stays in src/pending. */
final class CloseableUtilsLibraryParts {


    public static volatile boolean sCanUseCompatDrawableVector = true;

    public static AnalyticsClient sCachedAnalyticsClient;

    public static final FloatHolder DEFAULT_FRACTION = new FloatHolder(0.2F);

    public static final PersistentNode EMPTY_NODE = new PersistentNode(0, new long[0], new Object[0]);

    public static final zzead tick = new zzead();

    public static final String describeJsonToken(byte b) {
        if (b == 1) {
            return "quotation mark '\"'";
        }
        if (b == 2) {
            return "string escape sequence '\\'";
        }
        if (b == 4) {
            return "comma ','";
        }
        if (b == 5) {
            return "colon ':'";
        }
        if (b == 6) {
            return "start of the object '{'";
        }
        if (b == 7) {
            return "end of the object '}'";
        }
        if (b == 8) {
            return "start of the array '['";
        }
        if (b == 9) {
            return "end of the array ']'";
        }
        if (b == 10) {
            return "end of the input";
        }
        if (b == 127) {
            return "invalid token";
        }
        return "valid token";
    }

    public static FileSink openFileSink(File file) {
        TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        IoDispatcher ioDispatcher = IoDispatcher.INSTANCE;
        file.getClass();
        ioDispatcher.getClass();
        TaskContext writerContext = new TaskName("file-writer").plus(ioDispatcher);
        FileWriterTask writerTask = new FileWriterTask(file, null, 5);
        writerContext.getClass();
        WriteBuffer buffer = new WriteBuffer();
        WriteOperation writeOperation = new WriteOperation(writerTask, buffer, null, 0);
        StandaloneTask job = TaskBuilders.launch(GlobalTaskScope.INSTANCE, writerContext, null, writeOperation, 2);
        job.invokeOnCompletion(new BufferCloser(buffer, 1));
        CloseOperation closeScopeOperation = new CloseOperation(job, null, 0);
        return new FileSink(buffer, closeScopeOperation);
    }

    // Murmur3-style hash smearing
    public static int smear(int hashCode) {
        return (int) (Integer.rotateLeft((int) (hashCode * -862048943L), 15) * 461845907L);
    }

    // Removes the matching entry from a compact hash table and returns its index, or -1 if absent
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int computedHashCode = Errors.hashValue(key);
        int index = computedHashCode & mask;
        int tableEntry = getTableValue(index, table);
        if (tableEntry == 0) {
            return -1;
        }
        int computedHash = computedHashCode & (~mask);
        int lastRemovedIndex = -1;
        do {
            int entryIndex = tableEntry - 1;
            int tableEntryAbove = entries[entryIndex];
            if ((tableEntryAbove & (~mask)) == computedHash && zzax.a(key, keys[entryIndex]) && (values == null || zzax.a(value, values[entryIndex]))) {
                int tableEntryAbove2 = tableEntryAbove & mask;
                if (lastRemovedIndex == -1) {
                    setTableValue(index, tableEntryAbove2, table);
                } else {
                    entries[lastRemovedIndex] = (mask & tableEntryAbove2) | (entries[lastRemovedIndex] & (~mask));
                }
                return entryIndex;
            }
            tableEntry = tableEntryAbove & mask;
            if (tableEntry == 0) {
                return -1;
            }
            lastRemovedIndex = entryIndex;
        } while (true);
    }

    public static int getTableValue(int index, Object table) {
        if (table instanceof byte[]) {
            return ((byte[]) table)[index] & 255;
        }
        if (table instanceof short[]) {
            return ((short[]) table)[index] & 65535;
        }
        return ((int[]) table)[index];
    }

    public static Object createTable(int buckets) {
        if (buckets < 2 || buckets > 1073741824 || Integer.highestOneBit(buckets) != buckets) {
            SwitchDispatcher.throwIllegalArgument(ErrorFactory.withValue(buckets, "must be power of 2 between 2^1 and 2^30: "));
            return null;
        }
        if (buckets <= 256) {
            return new byte[buckets];
        }
        if (buckets <= 65536) {
            return new short[buckets];
        }
        return new int[buckets];
    }

    public static void setTableValue(int index, int value, Object table) {
        if (table instanceof byte[]) {
            ((byte[]) table)[index] = (byte) value;
        } else if (table instanceof short[]) {
            ((short[]) table)[index] = (short) value;
        } else {
            ((int[]) table)[index] = value;
        }
    }

    public static final TaskScope newScope(TaskContext context) {
        if (context.get(TaskJobKey.INSTANCE) == null) {
            context = context.plus(AdEventListener.newJob());
        }
        return new TaskScope(context);
    }

    public static final TaskScope createMainScope() {
        SupervisorTask supervisor = TaskBuilders.newSupervisorJob();
        TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
        TaskContext context = UiUtils.combineContext(supervisor, MainDispatcherHolder.dispatcher);
        return new TaskScope(context);
    }

    public static final void renderSurface(ComposeModifier modifier, Interpolator2 shape, long color, long contentColor, ComposeRemember content, ComposeState composer, int changed) {
        composer.startRestartGroup(1412203386);
        int dirty = changed | 6;
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedObject(shape) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changedLong(color) ? 256 : 128;
        }
        int dirty2 = ((changed & 0x1c00) == 0 ? dirty | 0x400 : dirty) | 0x36000;
        if ((0x380000 & changed) == 0) {
            dirty2 |= composer.changedObject(content) ? 1048576 : 524288;
        }
        ComposeModifier resolvedModifier;
        if ((0x2db6db & dirty2) == 599186 && composer.isSkipping()) {
            composer.skipToGroupEnd();
            resolvedModifier = modifier;
        } else {
            composer.startDefaults();
            int dirty3;
            if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedModifier = modifier;
                dirty3 = dirty2 & ~0x1c00;
            } else {
                contentColor = ThemeColors.contentColorFor(color, composer);
                IdentityModifier defaultModifier = IdentityModifier.INSTANCE;
                dirty3 = dirty2 & ~0x1c00;
                resolvedModifier = defaultModifier;
            }
            composer.endDefaults();
            ProvidedLocalValue[] providedValues = new ProvidedLocalValue[2];
            ProvidableLocal key = ElevationLocals.LOCAL_ABSOLUTE_ELEVATION;
            float elevation = ((DpValue) composer.consume(key)).value + 0.0F;
            providedValues[0] = ContentColorLocal.LOCAL_CONTENT_COLOR.provides(new ColorValue(contentColor));
            providedValues[1] = key.provides(new DpValue(elevation));
            AppUtils.composeGroup(providedValues, ProfileUtils.rememberDerivedState(composer, -1822160838, new SurfaceContent(resolvedModifier, shape, color, elevation, dirty3, content)), composer, 56);
        }
        ComposeScope scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.restartBlock = new SurfaceRestart(resolvedModifier, shape, color, contentColor, content, changed);
    }

    public static final void renderCard(Supplier2 block, ComposeModifier modifier, boolean enabled, Interpolator2 shape, long color, long contentColor, StrokeSpec border, float elevation, InteractionHolder interactionSource, ComposeRemember content, ComposeState composer, int changed) {
        block.getClass();
        composer.startRestartGroup(1560876237);
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = (composer.changedObject(block) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changedObject(modifier) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= composer.changedBoolean(enabled) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= composer.changedObject(shape) ? 2048 : 1024;
        }
        if ((0xe000 & changed) == 0) {
            dirty |= composer.changedLong(color) ? 16384 : 8192;
        }
        if ((0x70000 & changed) == 0) {
            dirty |= composer.changedLong(contentColor) ? 131072 : 65536;
        }
        if ((0x380000 & changed) == 0) {
            dirty |= composer.changedObject(border) ? 1048576 : 524288;
        }
        if ((0x1c00000 & changed) == 0) {
            dirty |= composer.changedFloat(elevation) ? 8388608 : 4194304;
        }
        if ((0xe000000 & changed) == 0) {
            dirty |= composer.changedObject(interactionSource) ? 67108864 : 33554432;
        }
        int dirty2 = (0x70000000 & changed) == 0 ? dirty | (composer.changedObject(content) ? 536870912 : 268435456) : dirty;
        if ((0x5b6db6db & dirty2) == 306783378 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            ProvidedLocalValue[] providedValues = new ProvidedLocalValue[2];
            ProvidableLocal key = ElevationLocals.LOCAL_ABSOLUTE_ELEVATION;
            float absoluteElevation = ((DpValue) composer.consume(key)).value + elevation;
            providedValues[0] = ContentColorLocal.LOCAL_CONTENT_COLOR.provides(new ColorValue(contentColor));
            providedValues[1] = key.provides(new DpValue(absoluteElevation));
            AppUtils.composeGroup(providedValues, ProfileUtils.rememberDerivedState(composer, 2031491085, new CardContent(modifier, shape, color, absoluteElevation, dirty2, border, elevation, interactionSource, enabled, block, content)), composer, 56);
        }
        ComposeScope scope = composer.endRestartGroup();
        if (scope == null) {
            return;
        }
        scope.restartBlock = new CardRestart(block, modifier, enabled, shape, color, contentColor, border, elevation, interactionSource, content, changed);
    }

    public static final ComposeModifier applyBorder(ComposeModifier modifier, Interpolator2 shape, long color, StrokeSpec border, float elevation) {
        long defaultColor = ColorConstants.DEFAULT_COLOR;
        modifier.getClass();
        shape.getClass();
        int compare = Float.compare(elevation, 0.0f);
        ComposeModifier borderModifier = IdentityModifier.INSTANCE;
        if (compare > 0) {
            modifier = ModifierChain.chain(modifier, Bitmaps.withShadow(borderModifier, new ShadowSpec(elevation, shape, defaultColor, defaultColor)));
        }
        if (border != null) {
            float width = border.width;
            BrushSpec brush = border.brush;
            borderModifier = ModifierOps.withBorder(borderModifier, new ShadowAnimationEffect(width, shape, brush));
        }
        return Bitmaps.clipToShape(ConfigurationHelper.background(modifier.then(borderModifier), color, shape), shape, 59391);
    }

    public static final long tintOverlay(long color, ElevationOverlay overlay, float elevation, ComposeState composer, int changed) {
        composer.startReplaceableGroup(1561611256);
        NullableWrapper localColors = ThemeColors.LOCAL_COLORS;
        if (ColorValue.equalsColor(color, ((Colors) composer.consume(localColors)).getSurface()) && overlay != null) {
            Colors colors = (Colors) composer.consume(localColors);
            if (Float.compare(elevation, 0.0f) > 0 && !colors.isLight()) {
                NullableWrapper elevationOverlay = ElevationLocals.LOCAL_ELEVATION_OVERLAY;
                float fLog = (((((float) Math.log((elevation + 1.0f) - 0.0d)) * 4.5f) + 2.0f) / 100.0f) + 0.0f;
                color = ColorMath.compositeOver(ColorValue.withAlpha(ThemeColors.contentColorFor(color, composer), fLog), color);
            }
        }
        composer.endGroup(false);
        return color;
    }

    public static final void cancelScope(ResultSupplier resultSupplier, CancellationException cancellationException) {
        CoroutineContextHolder job = (CoroutineContextHolder) resultSupplier.getResult().get(TaskJobKey.INSTANCE);
        if (job != null) {
            job.cancel(cancellationException);
        } else {
            Preconditions4.illegalState(resultSupplier, "Scope cannot be cancelled because it does not have a job: ");
        }
    }

    public static final byte charToByte(char c) {
        if (c < '~') {
            return CharTokenTable.TOKEN_TYPES[c];
        }
        return (byte) 0;
    }

    public static final Object runSuspend(SuspendBlock block, Continuation2 continuation) {
        ScopedTask scopedTask = new ScopedTask(continuation, continuation.getContext());
        return UndispatchedStarter.startUndispatched(scopedTask, true, scopedTask, block);
    }

    public static final void cancelScopeJobs(ResultSupplier resultSupplier) {
        AdEventListener.cancelContext(resultSupplier.getResult());
    }

    public static final ViewTreeOwner findLifecycleOwner(View view) {
        return (ViewTreeOwner) SequenceOps.firstOrNull(SequenceOps.mapNotNull(SequenceOps.generate(ViewTreeLookups.PARENT_OF, view), ViewTreeLookups.OWNER_OF));
    }

    public static LocaleEntries getAppLocales() {
        final LocaleList locales = LocaleList.getDefault();
        Objects.requireNonNull(locales);
        final ArrayList list = new ArrayList();
        for (int size = locales.size(), i = 0; i < size; ++i) {
            list.add(new PlatformLocale(Objects.requireNonNull(locales.get(i))));
        }
        final ArrayList list2 = new ArrayList(list.size());
        for (int size2 = list.size(), j = 0; j < size2; ++j) {
            final PlatformLocale platformLocale = (PlatformLocale) list.get(j);
            list2.add(new LocaleEntry(platformLocale));
        }
        return new LocaleEntries(list2);
    }

    public static Drawable getCompatDrawable(final Context context, final Context resourceContext, final int resId, Resources.Theme theme) {
        try {
            if (sCanUseCompatDrawableVector) {
                return DrawableLoader.load(resId, theme != null ? new ThemedContext(resourceContext, theme) : resourceContext);
            }
        } catch (final NoClassDefFoundError noClassDefFoundError) {
            sCanUseCompatDrawableVector = false;
        } catch (final IllegalStateException ex) {
            if (context.getPackageName().equals(resourceContext.getPackageName())) {
                throw ex;
            }
            return resourceContext.getDrawable(resId);
        } catch (final Resources.NotFoundException ex) {}
        Resources.Theme resolvedTheme = theme == null ? resourceContext.getTheme() : theme;
        Resources resources = resourceContext.getResources();
        ThreadLocal typedValueCache = ResourceCache.TYPED_VALUE;
        return resources.getDrawable(resId, resolvedTheme);
    }

    public static Object getParcelableCompat(Bundle bundle, final String s, final Class clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return BundleApi34.getParcelable(bundle, s, clazz);
        }

        @SuppressWarnings("deprecation")
        final Parcelable parcelable = bundle.getParcelable(s);
        if (clazz.isInstance(parcelable)) {
            return parcelable;
        }

        return null;
    }

    public static final boolean isScopeActive(ResultSupplier resultSupplier) {
        CoroutineContextHolder job = (CoroutineContextHolder) resultSupplier.getResult().get(TaskJobKey.INSTANCE);
        if (job != null) {
            return job.isActive();
        }
        return true;
    }

    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        return (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) ? null : Typeface.create(typeface, ObjectEquality.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
    }

    public static final LinkedHashMap readAdConfig(Context context, String pn, String fName) {
        context.getClass();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        if (fName == null) {
            return linkedHashMap;
        }
        String packageName = context.getPackageName();
        try {
            Object keyDeriver = ConfigKeyDeriver.INSTANCE;
            String strA = ConfigKeyDeriver.deriveKey(packageName);
            if (strA.isEmpty()) {
                strA = "ad_config";
            } else if (strA.length() > 8) {
                strA = strA.substring(0, 8);
                if (!Character.isLetter(strA.charAt(0))) {
                    strA = "" + strA;
                }
            }
            String remoteString = AppUtils3.getRemoteString(strA, "");
            StringBuilder sbNewBuilder = new StringBuilder();
            // The remote value is XOR-masked with the package name
            for (int i = 0; i < remoteString.length(); i++) {
                sbNewBuilder.append((char) (packageName.charAt(i % packageName.length()) ^ remoteString.charAt(i)));
            }
            String string = sbNewBuilder.toString();
            if (string.length() == 0) {
                return linkedHashMap;
            }
            JSONObject jSONObject = new JSONObject(string);
            if (!jSONObject.has(fName)) {
                return linkedHashMap;
            }
            JSONArray jSONArray = jSONObject.getJSONArray(fName);
            int length = jSONArray.length();
            for (int i2 = 0; i2 < length; i2++) {
                String string2 = jSONArray.getString(i2);
                string2.getClass();
                if (!StringMatcher.startsWith(string2, NumberParser.replace(pn, "", "", false), false)) {
                    continue;
                } else if (NumberParser.contains(string2, "", false) && CommonUtils5.shouldSample(context, fName, string2)) {
                    String str = ensureString(NumberParser.replace(string2, "", "", false));
                    linkedHashMap.put(new AppHelper2(), str);
                } else if (NumberParser.contains(string2, "", false) && CommonUtils5.shouldSample(context, fName, string2)) {
                    String str2 = ensureString(NumberParser.replace(string2, "", "", false));
                    linkedHashMap.put(new AppHelper2(), str2);
                } else if (NumberParser.contains(string2, "", false) && CommonUtils5.shouldSample(context, fName, string2)) {
                    String str3 = ensureString(NumberParser.replace(string2, "", "", false));
                    linkedHashMap.put(new AppHelper2(), str3);
                } else if (NumberParser.contains(string2, "", false) && CommonUtils5.shouldSample(context, fName, string2)) {
                    String str4 = ensureString(NumberParser.replace(string2, "", "", false));
                    linkedHashMap.put(new AppHelper2(), str4);
                } else if (NumberParser.contains(string2, "", false) && CommonUtils5.shouldSample(context, fName, string2)) {
                    String str5 = ensureString(NumberParser.replace(string2, "", "", false));
                    linkedHashMap.put(new AppHelper2(), str5);
                } else if (NumberParser.contains(string2, "", false) && CommonUtils5.shouldSample(context, fName, string2)) {
                    String str6 = ensureString(NumberParser.replace(string2, "", "", false));
                    linkedHashMap.put(new AppHelper2(), str6);
                }
            }
            return linkedHashMap;
        } catch (Exception e) {
            e.printStackTrace();
            return linkedHashMap;
        }
    }
}
