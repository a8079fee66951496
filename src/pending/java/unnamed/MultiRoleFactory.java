package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzahj;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzbth;
import com.google.android.gms.internal.ads.zzcgj;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.ads.zzddp;
import com.google.android.gms.internal.ads.zzdgl;
import com.google.android.gms.internal.ads.zzdjm;
import com.google.android.gms.internal.ads.zzdkx;
import com.google.android.gms.internal.measurement.zzaef;
import com.google.android.gms.internal.measurement.zzags;
import com.google.android.gms.internal.measurement.zzahq;
import com.google.android.gms.internal.measurement.zzahr;
import com.google.android.gms.internal.measurement.zzaic;
import com.google.android.gms.internal.measurement.zzci;
import com.google.android.gms.measurement.internal.zzfy;

import java.util.List;
import java.util.Objects;

import stepcounter.pedometer.stepstracker.R;

public class MultiRoleFactory implements ConfigListener, StateProvider, MediaSource, SeekableStreamReader, Sampler, MessageSink, ProgressListener, zzcgs, TimeProvider, zzci, zzdjm {
    public final int type;

    public static final MultiRoleFactory FACTORY_18 = new MultiRoleFactory(18);
    public static final MultiRoleFactory FACTORY_22 = new MultiRoleFactory(22);
    public static final MultiRoleFactory FACTORY_24 = new MultiRoleFactory(24);
    public static final MultiRoleFactory FACTORY_25 = new MultiRoleFactory(25);
    public static final MultiRoleFactory FACTORY_26 = new MultiRoleFactory(26);
    public static final MultiRoleFactory FACTORY_27 = new MultiRoleFactory(27);
    public static final MultiRoleFactory FACTORY_28 = new MultiRoleFactory(28);
    public static final MultiRoleFactory FACTORY_29 = new MultiRoleFactory(29);

    public MultiRoleFactory(int type) {
        this.type = type;
    }

    public static MultiRoleFactory cachedInstance;
    public static MultiRoleFactory secondaryInstance;

    public static boolean shouldShowPrompt(Context context) {
        StringResolver.resolve("", "");
        boolean initialized = StepUtils.initialized;
        Context applicationContext = context.getApplicationContext();
        if (!StepUtils.isFeatureEnabled(90, applicationContext)) {
            MultiRoleFactory factory = SettingsCache.factory;
            applicationContext.getClass();
            factory.getClass();
            if (isTrustedSource(applicationContext) && !isEnabled(applicationContext)
                    && StepUtils.intPref(0, applicationContext, null, StringResolver.resolve("", "")) == 0
                    && StepUtils.intPref(0, applicationContext, null, StringResolver.resolve("", "")) < 2) {
                long today = DayUtils.today();
                long lastDay = StepUtils.longPref(applicationContext, StringResolver.resolve("", ""), null, 0L);
                if (today != lastDay) {
                    int days = DayUtils.daysBetween(lastDay, today);
                    if ((0L == lastDay || days >= 2)
                            && StepUtils.intPref(0, applicationContext, null, StringResolver.resolve("", "")) == 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static MultiRoleFactory getCachedInstance() {
        if (cachedInstance == null) {
            cachedInstance = new MultiRoleFactory(3);
        }
        return cachedInstance;
    }

    public static boolean isTrustedAndEnabled(Context context) {
        context.getClass();
        return isTrustedSource(context) && isEnabled(context);
    }

    public static boolean isTrustedSource(Context context) {
        context.getClass();
        boolean initialized = StepUtils.initialized;
        if (SettingsCache.cachedValue != null) {
            return TextUtils.equals(StringResolver.resolve("", ""), SettingsCache.cachedValue)
                    || TextUtils.equals(StringResolver.resolve("", ""), SettingsCache.cachedValue);
        }
        String settingString = StepUtils.stringPref(context, StringResolver.resolve("", ""), null, "");
        if (TextUtils.equals(StringResolver.resolve("", ""), settingString)) {
            SettingsCache.cachedValue = settingString;
            return true;
        }
        EventLogger.log(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", "");

        String cachedCode = SettingsCache.cachedCode;
        if (cachedCode == null) {
            cachedCode = RedeemFragment.getRemoteString(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
            if (TextUtils.isEmpty(cachedCode)) {
                cachedCode = StringResolver.resolve("", "");
            }
            SettingsCache.cachedCode = cachedCode;
        }
        if (TextUtils.equals(StringResolver.resolve("", ""), cachedCode)) {
            EventLogger.log(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "",
                    StringResolver.resolve("", ""));
        } else {
            EventLogger.log(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "",
                    StringResolver.resolve("", ""));
        }
        String currentCode = StringResolver.resolve("", "");
        if (TextUtils.equals(StringResolver.resolve("", ""), cachedCode)) {
            SettingsCache.cachedValue = cachedCode;
            EventLogger.log(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", currentCode);
            return true;
        }
        if (TextUtils.equals(StringResolver.resolve("", ""), cachedCode)) {
            SettingsCache.cachedValue = cachedCode;
            EventLogger.log(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", currentCode);
            return false;
        }
        if (TextUtils.isEmpty(settingString)) {
            SettingsCache.cachedValue = cachedCode;
            StepUtils.stringPref(context, StringResolver.resolve("", ""), cachedCode, "");
        } else {
            SettingsCache.cachedValue = settingString;
        }
        boolean trusted = TextUtils.equals(StringResolver.resolve("", ""), SettingsCache.cachedValue);

        if (trusted) {
            EventLogger.log(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", currentCode);
            return trusted;
        }
        EventLogger.log(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", currentCode);
        return trusted;
    }

    public static boolean isEnabled(Context context) {
        context.getClass();
        boolean intB = StepUtils.isFeatureEnabled(90, context);
        return ((Number) StepUtils.getStore(context)
                .get(context, StringResolver.resolve("", ""), Integer.valueOf(intB ? 1 : 0))).intValue() == 1;
    }

    public static zzaef ensureMutableList(Object root, long offset) {
        zzaef current = (zzaef) MemoryAccessor.getObject(root, offset);
        if (!current.zza()) {
            int size = current.size();
            int newSize = size == 0 ? 10 : size + size;
            zzaef newList = current.zzg(newSize);
            MemoryAccessor.putObject(root, offset, newList);
            return newList;
        }
        return current;
    }

    @Override
    public Object create(ComponentRuntime c) {
        switch (type) {
            case 20:
                return new SettingsComponent((ComponentSettings) c.get(ComponentSettings.class));
            default:
                return new CombinedComponent((SettingsComponent) c.get(SettingsComponent.class),
                        (ComponentExecutor) c.get(ComponentExecutor.class),
                        (ComponentSettings) c.get(ComponentSettings.class));
        }
    }

    public boolean isSpecialSequence(CharSequence text) {
        return text instanceof SpecialSequence;
    }

    public AppInstanceHolder obtain(Context context) {
        context.getClass();
        AppInstanceHolder current = AppInstanceHolder.instance;
        if (current == null) {
            AppInstanceHolder created;
            synchronized (this) {
                created = AppInstanceHolder.instance;
                if (created == null) {
                    created = new AppInstanceHolder(Objects.requireNonNull(context.getApplicationContext()), 1);
                    AppInstanceHolder.instance = created;
                }
            }
            return created;
        }
        return current;
    }

    @Override
    public zzahk zzc() {
        return new zzahj(-9223372036854775807L, 0L);
    }

    @Override
    public long g(zzagi zzagi) {
        return -1L;
    }

    @Override
    public long readFromInput(ByteStreamInput input) {
        return -1L;
    }

    @Override
    public void zza(Object item) {
        switch (type) {
            case 19: {
                zzbth request = (zzbth) item;
                zzcgj.f.execute(new SwitchRunnable(request, 24));
                break;
            }
            case 24:
                ((zzddp) item).U();
                break;
            case 25:
                ((zzr) item).q0();
                break;
            case 26:
                ((zzdgl) item).d0();
                break;
            default:
                ((zzdkx) item).zze();
                break;
        }
    }

    @Override
    public void onStart() {}

    @Override
    public void onProgress(long position) {}

    @Override
    public void onStop() {}

    @Override
    public SeekPositionMap getSeekMap() {
        return new TimeSeekMap(-9223372036854775807L);
    }

    @Override
    public void seek(long position) {}

    @Override
    public Object zza_4() {
        switch (type) {
            case 18:
                return new Boolean(((zzahr) zzahq.b.a.a).zza());
            case 22: {
                List defaults = zzfy.a;
                return zzags.b.get().M();
            }
            case 28: {
                List defaults = zzfy.a;
                return zzags.b.get().zzg();
            }
            default: {
                List defaults = zzfy.a;
                return (int) zzaic.b.get().zzd();
            }
        }
    }

    @Override
    public void applyStyle(Context context, SpannableStringBuilder spannableStringBuilder, int i, int i2) {
        context.getClass();
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_eb511a)), i, i2, 33);
        FontManager fontManager = FontManager.getInstance();
        spannableStringBuilder.setSpan(new CustomTypefaceSpan(fontManager.getTypeface(context), 0), i, i2, 33);
    }

    public static FeedbackThanksDialog newFragment(int i) {
        FeedbackThanksDialog thanksDialog = new FeedbackThanksDialog();
        Bundle args = new Bundle();
        args.putInt(StringResolver.resolve("", ""), i);
        thanksDialog.w0(args);
        return thanksDialog;
    }
}
