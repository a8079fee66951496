package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.preference.EditTextPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.consent_sdk.zzqp;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import stepcounter.pedometer.stepstracker.bp.core.data.BpRegion;
import stepcounter.pedometer.stepstracker.foodScan.fragment.bottom.FoodScanResultFragment;
import stepcounter.pedometer.stepstracker.utils.NotifyChannelUtils$NotifyType;
import stepcounter.pedometer.stepstracker.web.CommonWebActivity;

/**
 * Library code R8 had merged into AppUtils2 (Flutter accessibility channel, ExoPlayer subtitle decoder factory, Lottie
 * value scaling, preference summaries, Firebase components and process details, coroutine handler lambdas) and the
 * app's uncalled pieces that need classes the tree lacks (notify-type lookup through R8 enum entries, a food-scan result
 * fragment factory, the BP region by country, an entrance animator): moved out unchanged so that the web-page and link
 * helpers the app calls in AppUtils2 compile on their own.
 */
public final class AppUtils2LibraryParts implements ValueParser, DecoderFactory, ComponentCreator, InstanceProvider, ListenerInstaller, SummaryProvider {

    private final int kind;

    public AppUtils2LibraryParts(MessengerHost staticWaterSurfaceRenderer) {
        super();
        this.kind = 13;

        PlatformUtils staticWaterSurfaceRenderer2 = new PlatformUtils();
        new FontManager(
                staticWaterSurfaceRenderer, "flutter/accessibility", StandardMessageCodec.INSTANCE, null, 4
        ).setHandler(staticWaterSurfaceRenderer2);
    }

    public static NotifyChannelUtils$NotifyType findNotifyType(Intent intent) {
        EntryIterator enumEntries;
        String string = intent.getStringExtra(CoreUtils.decode("", ""));
        NotifyChannelUtils$NotifyType notifyId;
        if (string != null && string.length() != 0) {
            notifyId = null;
            // Look up the notify type whose name matches the extra
            enumEntries = new EntryIterator(NotifyTypes.ENTRIES, 0);
            while (true) {
                Object next;
                if (!enumEntries.hasNext()) {
                    next = null;
                    break;
                }
                next = enumEntries.next();
                if (ObjectEquality.equal(
                        ((NotifyChannelUtils$NotifyType) next).name(), string)) {
                    break;
                }
            }
            notifyId = (NotifyChannelUtils$NotifyType) next;
        } else {
            notifyId = null;
        }
        return notifyId;
    }

    public static ArrayList getSameUidProcesses(Context context) {
        context.getClass();
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        ActivityManager activityManager = null;
        List runningProcesses;
        Object systemService = context.getSystemService("activity");
        if (systemService instanceof ActivityManager)
            activityManager = (ActivityManager) systemService;

        if (activityManager == null || (runningProcesses = activityManager.getRunningAppProcesses()) == null)
            runningProcesses = EmptyList.INSTANCE;

        ArrayList allProcesses = CollectionUtils.toList(runningProcesses);
        ArrayList filtered = new ArrayList();

        Iterator it = allProcesses.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) element;
            if (info.uid == uid)
                filtered.add(element);
        }

        ArrayList processArray = new ArrayList(CollectionUtils2.capacityFor(filtered, 10));

        it = filtered.iterator();
        while (it.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) it.next();

            ProcessInfoBuilder processInfoBuilder = new ProcessInfoBuilder();
            String name = info.processName;

            if (name == null) {
                CameraLog.logError("Null processName");
                return null;
            }

            processInfoBuilder.processName = name;
            processInfoBuilder.pid = info.pid;
            byte newFlag = (byte) 1;

            byte df = processInfoBuilder.flags;
            processInfoBuilder.flags = (byte) (df | newFlag);

            processInfoBuilder.importance = info.importance;
            newFlag = (byte) 2;
            df = processInfoBuilder.flags;
            processInfoBuilder.flags = (byte) (df | newFlag);

            processInfoBuilder.defaultProcess = ObjectEquality.equal(name, processName);
            newFlag = (byte) 4;
            df = processInfoBuilder.flags;
            processInfoBuilder.flags = (byte) (df | newFlag);

            ProcessInfo processInfo = processInfoBuilder.build();
            processArray.add(processInfo);
        }

        return processArray;
    }

    public static FoodScanResultFragment newFoodScanFragment(String imageUrl, boolean needScan) {
        FoodScanResultFragment fragment = new FoodScanResultFragment();
        Bundle bundle = new Bundle();
        bundle.putString(CoreUtils.decode("", ""), imageUrl);
        bundle.putBoolean(CoreUtils.decode("", ""), needScan);
        fragment.w0(bundle);
        return fragment;
    }

    public static BpRegion getBpRegion(Context context) {
        String countryCode = CountryCodeResolver.getCountryCode(context);
        BpRegion region;
        if (BpRegion.PRIMARY_COUNTRIES.contains(countryCode)) {
            region = BpRegion.PRIMARY;
        } else if (BpRegion.SECONDARY_COUNTRIES.contains(countryCode)) {
            region = BpRegion.SECONDARY;
        } else {
            region = BpRegion.DEFAULT;
        }
        return region;
    }

    public static Animator createEntranceAnimator(View view, float startValue, long startDelay) {
        EaseInterpolator interpolator = new EaseInterpolator();
        view.getClass();
        ValueAnimator valueAnimator = ObjectAnimator.ofFloat(view, CoreUtils.decode("", ""), startValue, 0f);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, CoreUtils.decode("", ""), 0f, 1f);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(valueAnimator, objectAnimator);
        animatorSet.setDuration(500L);
        animatorSet.setInterpolator(interpolator);
        animatorSet.setStartDelay(startDelay);
        valueAnimator.addUpdateListener(new AnimatorUpdateHandler(0));
        animatorSet.start();
        return animatorSet;
    }

    @Override
    public final int getCueReplacementBehavior(TrackFormat format) {
        int replacementBehavior;
        String mimeType = format.sampleMimeType;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                case "application/pgs":
                case "application/x-mp4-vtt":
                    replacementBehavior = 2;
                    break;
                case "text/vtt":
                    replacementBehavior = 1;
                    break;
                case "application/x-quicktime-tx3g":
                    replacementBehavior = 2;
                    break;
                case "text/x-ssa":
                case "application/x-subrip":
                case "application/ttml+xml":
                    replacementBehavior = 1;
                    break;
                default:
                    SwitchDispatcher.throwIllegalArgument(SqlBuilder.concat("Unsupported MIME type: ", mimeType));
                    replacementBehavior = 0;
                    break;
            }
        } else {
            SwitchDispatcher.throwIllegalArgument(SqlBuilder.concat("Unsupported MIME type: ", mimeType));
            replacementBehavior = 0;
        }

        return replacementBehavior;
    }

    @Override
    public final CueDecoder createSubtitleDecoder(TrackFormat format) {
        CueDecoder decoder;
        List initializationData;
        String mimeType = format.sampleMimeType;
        initializationData = format.initializationData;
        if (mimeType != null) {
            switch (mimeType) {
                case "application/dvbsubs":
                    decoder = new DvbSubsDecoder(initializationData);
                    break;
                case "application/pgs":
                    decoder = new FontManager(10);
                    break;
                case "application/x-mp4-vtt":
                    decoder = new Mp4VttDecoder(1);
                    break;
                case "text/vtt":
                    decoder = new Link(29);
                    break;
                case "application/x-quicktime-tx3g":
                    decoder = new Tx3gSubsDecoder(initializationData);
                    break;
                case "text/x-ssa":
                    decoder = new SsaSubsDecoder(initializationData);
                    break;
                case "application/x-subrip":
                    decoder = new SubripSubsDecoder();
                    break;
                case "application/ttml+xml":
                    decoder = new TtmlSubsDecoder();
                    break;
                default:
                    SwitchDispatcher.throwIllegalArgument(SqlBuilder.concat("Unsupported MIME type: ", mimeType));
                    decoder = null;
                    break;
            }
        } else {
            SwitchDispatcher.throwIllegalArgument(SqlBuilder.concat("Unsupported MIME type: ", mimeType));
            decoder = null;
        }

        return decoder;
    }

    @Override
    public final Object get() {
        return DefaultValue.INSTANCE;
    }

    @Override
    public final boolean isSupportedMimeType(TrackFormat format) {
        String mimeType = format.sampleMimeType;
        return Objects.equals(mimeType, "") ||
                Objects.equals(mimeType, "") ||
                Objects.equals(mimeType, "application/x-mp4-vtt") ||
                Objects.equals(mimeType, "application/x-subrip") ||
                Objects.equals(mimeType, "application/x-quicktime-tx3g") ||
                Objects.equals(mimeType, "application/pgs") ||
                Objects.equals(mimeType, "application/dvbsubs") ||
                Objects.equals(mimeType, "application/ttml+xml");
    }

    @Override
    public final Object scaleValue(JsonReader2 reader, float ratio) {
        return Math.round(ParserUtils.parseNumber(reader) * ratio);
    }

    @Override
    public final CharSequence provideSummary(Preference preference) {
        Preference editTextPreference = (EditTextPreference) preference;
        String text = null;
        CharSequence summary;
        if (TextUtils.isEmpty(text)) {
            summary = editTextPreference.a.getString(2131887160);
        } else {
            summary = text;
        }

        return summary;
    }

    @Override
    public final Object createComponent(ComponentRegistry registry) {
        Object object;
        switch (this.kind) {
            case 2:
                Object executor = registry.get(new ClassPair(ExecutorQualifier.class, Executor.class));
                object = CoreUtils.asDispatcher((Executor) executor);
                break;
            default:
                Set modules = registry.getAll(ClassPair.of(DialogUtils.class));

                AdsInitializer initializer = new AdsInitializer();
                new HashMap();
                new HashMap();

                Iterator iterator = modules.iterator();
                if (!iterator.hasNext()) {
                    object = initializer;
                } else {
                    throw SqlBuilder.createException(iterator);
                }
                break;
        }
        return object;
    }

    public final ProcessInfo getCurrentProcessInfo(Context context) {
        context.getClass();

        int pid = android.os.Process.myPid();
        ArrayList processes = AppUtils2.getSameUidProcesses(context);

        ProcessInfo result = null;
        Iterator iterator = processes.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (((ProcessInfoValue) element).pid == pid) {
                result = (ProcessInfo) element;
                break;
            }
        }

        if (result == null) {
            String processName;
            String androidP = "";

            if (Build.VERSION.SDK_INT > 33) {
                processName = android.os.Process.myProcessName();
                processName.getClass();
            } else {
                if (Build.VERSION.SDK_INT < 28) {
                    processName = androidP;
                } else {
                    processName = Application.getProcessName();
                    if (processName == null) {
                        processName = androidP;
                    }
                }
            }

            ProcessInfoBuilder processInfoBuilder = new ProcessInfoBuilder();
            processInfoBuilder.processName = processName;
            processInfoBuilder.pid = pid;
            byte pidFlag = 1;

            byte df = processInfoBuilder.flags;
            processInfoBuilder.importance = 0;
            processInfoBuilder.flags = (byte) (df | pidFlag);

            byte importanceFlag = 2;

            df = processInfoBuilder.flags;
            processInfoBuilder.defaultProcess = false;
            processInfoBuilder.flags = (byte) (df | (importanceFlag));

            byte defaultProcessFlag = 4;
            df = processInfoBuilder.flags;
            processInfoBuilder.flags = (byte) (df | defaultProcessFlag);

            result = processInfoBuilder.build();
        }

        return result;
    }

    @Override
    public final void attachListener(SuspendBody suspendBody, SuspendLambda invokeSuspend) {
        TriFunction trn = (TriFunction) invokeSuspend;
        suspendBody.getClass();
        suspendBody.handlers.register(HandlerKeys.DEFAULT, new HandlerLambda(trn, null, 2));
    }
}
