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

public abstract class CloseableUtils {

    public static volatile boolean sCanUseCompatDrawableVector = true;

    public static String sCachedLauncherPackage;

    public static AnalyticsClient sCachedAnalyticsClient;

    public static final FloatHolder DEFAULT_FRACTION = new FloatHolder(0.2F);

    public static final PersistentNode EMPTY_NODE = new PersistentNode(0, new long[0], new Object[0]);

    public static final zzead tick = new zzead();

    public static String fileChecksum(File file) {
        if (!file.isFile()) {
            return "";
        }

        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("");
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = bis.read(buffer, 0, 1024)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            if (!TextUtils.isEmpty(null)) {
                byte[] keyBytes = null;
                if (keyBytes == null) {
                    throw new NullPointerException();
                }
            }
            bis.close();
        } catch (Exception ignored) {
            return "";
        }
        byte[] digest = messageDigest.digest();
        if (digest == null || digest.length <= 0) {
            return "";
        }
        int length2 = digest.length;
        char[] out = new char[length2 << 1];
        int idx = 0;
        // Lowercase hex encoding of the digest
        for (byte byte2 : digest) {
            int value = (byte2 >>> 4) & 15;
            int next = idx + 1;
            out[idx] = (char) (value < 10 ? (value + 48) : (value + 97 - 10));
            idx += 2;
            out[next] = (char) ((byte2 & 15) < 10 ? ((byte2 & 15) + 48) : ((byte2 & 15) + 97 - 10));
        }
        return new String(out);
    }

    public static void logAnalyticsEvent(Context context, String eventName, String detail) {
        logAnalyticsEvent(context, eventName, detail, "", null);
    }

    public static void logAnalyticsEvent(Context context, String eventName, String detail, String paramValue, Long l) {
        try {
            if (!TextUtils.isEmpty(eventName)) {
                if (TextUtils.isEmpty(paramValue)) {
                    paramValue = "";
                }
                if (l != null) {
                    paramValue = paramValue + TextCodec.decode("", "") + l;
                }
                sendLog(context, eventName, detail, paramValue);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void sendLog(Context context, String eventName, String paramName, String paramValue) {
        if (TextUtils.isEmpty(paramName)) {
            CollectionUtils3.logAnalyticsParam(context, eventName, "", "");
            boolean widgetsFeatureFlag = StepUtils.widgetsFeatureFlag;
            return;
        }
        if (paramValue == null) {
            paramValue = "";
        }
        if (!TextUtils.isEmpty(paramValue)) {
            paramName = CommonUtils3.newBuilder(paramName).append(TextCodec.decode("", "")).append(paramValue).toString();
        }
        CollectionUtils3.logAnalyticsParam(context, eventName, TextCodec.decode("", ""), paramName);
        boolean widgetsFeatureFlag2 = StepUtils.widgetsFeatureFlag;
    }

    public static void reportThrowable(Throwable th) {
        th.printStackTrace();
        try {
            CrashReporter.getInstance().report(th);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e2) {
            th.printStackTrace();
        }
    }

    public static void logAnalyticsEvent(Context context, String message, Throwable th) {
        th.printStackTrace();
        try {
            sendLog(context, TextCodec.decode("", ""), message + TextCodec.decode("", "") + th.getMessage(), "");
        } catch (Throwable th2) {
            th2.printStackTrace();
        }
    }

    public static void logEventName(Context context, String eventName) {
        logAnalyticsEvent(context, eventName, "", "", null);
    }

    public static void logAnalyticsEvent(Context context, String detail) {
        logAnalyticsEvent(context, TextCodec.decode("", ""), detail, "", null);
    }

    public static void showUpdateDialog(final SplashInActivity splashController, final String str, String dialogTitle, String dialogMessage, final int requestCode) {
        try {
            DialogBuilder alertDialogBuilder = new DialogBuilder(splashController, R.style.Ad_UpdateDialog_Light);
            AlertParams alertDialogParams = alertDialogBuilder.params;
            if (TextUtils.isEmpty(dialogTitle)) {
                alertDialogParams.title = alertDialogParams.context.getText(R.string.Ad_Tips);
            } else {
                alertDialogBuilder.setTitle(dialogTitle);
            }
            alertDialogParams.message = dialogMessage;
            alertDialogBuilder.setPositiveButton(R.string.Ad_Btn_OK, new PositiveClickListener2(splashController, requestCode, str));
            alertDialogBuilder.setNegativeButton(R.string.Ad_Btn_Later, new RateDialogClickListener(splashController, 0));
            Dialog createDialog = alertDialogBuilder.create();
            createDialog.setCanceledOnTouchOutside(false);
            createDialog.show();
        } catch (Exception e) {
            AdLogger.getInstance().logException(e);
        }
    }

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

    public static boolean isIntentResolvable(Context context, Intent intent) {
        List<ResolveInfo> listQueryIntentActivities;
        if (context == null || context.getPackageManager() == null || intent == null || (listQueryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0)) == null || listQueryIntentActivities.size() <= 0) {
            return false;
        }
        return true;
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

    public static int checkPermissionOp(final Context context, final String permission) {
        final int pid = android.os.Process.myPid();
        final int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        final String permissionToOp = AppOpsManager.permissionToOp(permission);
        if (permissionToOp == null) {
            return 0;
        }
        if (packageName == null) {
            final String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        final int currentUid = android.os.Process.myUid();
        final String currentPackageName = context.getPackageName();
        int mode;
        if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                int callingUid = Binder.getCallingUid();
                int defaultMode = 1;
                if (appOpsManager == null) {
                    mode = 1;
                } else {
                    mode = appOpsManager.checkOpNoThrow(permissionToOp, callingUid, packageName);
                }
                if (mode == 0) {
                    String opPackageName = ContextCompatApi.getOpPackageName(context);
                    mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(permissionToOp, uid, opPackageName) : defaultMode;
                }
            } else {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
            }
        } else {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName);
        }
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    public static final void closeFinally(Closeable closeable, Throwable th) {
        try {
            if (closeable != null) {
                if (th == null) {
                    closeable.close();
                    return;
                }
                try {
                    closeable.close();
                } catch (Throwable th2) {
                    PercentFormatter.addSuppressed(th, th2);
                }
            }
        } catch (Throwable th3) {
            throw rethrow(th3);
        }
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

    public static String ensureString(final String langTag) {
        if (langTag.startsWith("")) {
            return langTag;
        }
        return "" + langTag;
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

    public static String getHomePackageName(final Context context) {
        try {
            String cached = sCachedLauncherPackage;
            if (cached == null || cached.equals("")) {
                final Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                sCachedLauncherPackage = "" + context.getPackageManager().resolveActivity(intent, 65536).activityInfo.packageName;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
        if (sCachedLauncherPackage == null) {
            sCachedLauncherPackage = "";
        }
        return sCachedLauncherPackage;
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

    public static String getSystemProperty(String str) {
        BufferedReader bufferedReader = null;
        try {
            Process process = Runtime.getRuntime().exec(new String[] {"getprop", str});
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
            String strReadLine = bufferedReader.readLine();
            bufferedReader.close();
            try {
                bufferedReader.close();
            } catch (IOException iOException) {
                iOException.printStackTrace();
            }
            return strReadLine;
        } catch (IOException iOException) {
            iOException.printStackTrace();
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException iOException2) {
                    iOException2.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException iOException3) {
                    iOException3.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static String readSystemProperty(String str) {
        String systemProperty = getSystemProperty(str);
        if (systemProperty != null) {
            return systemProperty;
        }
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            return (String) cls.getDeclaredMethod("get", String.class).invoke(cls, str);
        } catch (Exception exc) {
            exc.printStackTrace();
            return "";
        }
    }

    public static int readIntProperty(final String s, final Pattern pattern) {
        final Matcher matcher = pattern.matcher(readSystemProperty(s));
        if (matcher.find()) {
            final String group = matcher.group(1);
            if (group != null) {
                try {
                    return Integer.parseInt(group);
                } catch (Throwable t) {
                    return 0;
                }
            }
        }
        return 0;
    }

    public static final boolean isScopeActive(ResultSupplier resultSupplier) {
        CoroutineContextHolder job = (CoroutineContextHolder) resultSupplier.getResult().get(TaskJobKey.INSTANCE);
        if (job != null) {
            return job.isActive();
        }
        return true;
    }

    public static boolean protectCheck(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Typeface adjustTypefaceWeight(Configuration configuration, Typeface typeface) {
        return (Build.VERSION.SDK_INT < 31 || configuration.fontWeightAdjustment == Integer.MAX_VALUE || configuration.fontWeightAdjustment == 0 || typeface == null) ? null : Typeface.create(typeface, ObjectEquality.clamp(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000), typeface.isItalic());
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // part 10: LocaleStrings reads its stored ad-id maps through this
    /** A map kept as a JSON object under key in the preferences file storeName; empty when none is stored. */
    public static LinkedHashMap loadMap(Context context, String storeName, String key) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        String json = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).getString(key, "");
        if (json == null || json.isEmpty()) {
            return map;
        }
        try {
            JSONObject object = new JSONObject(json);
            java.util.Iterator<String> names = object.keys();
            while (names.hasNext()) {
                String name = names.next();
                map.put(name, object.optString(name));
            }
        } catch (org.json.JSONException e) {
            map.clear();
        }
        return map;
    }
}
