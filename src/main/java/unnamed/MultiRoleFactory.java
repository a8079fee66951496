/*
 * Combines static helpers that decide whether a prompt should be shown with small implementations
 * of several callback interfaces. shouldShowPrompt depends on isTrustedSource and isEnabled, which
 * read values through StepUtils and share cached results in SettingsCache.cachedValue and
 * SettingsCache.cachedCode, so later calls skip the preference read and the remote lookup. The
 * interface methods return fixed values or do nothing, except applyStyle, which colors a text
 * range and sets its typeface. newFragment builds a FeedbackThanksDialog carrying one int
 * argument.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.google.android.gms.internal.ads.zzagi;
import com.google.android.gms.internal.ads.zzahj;
import com.google.android.gms.internal.ads.zzahk;
import com.google.android.gms.internal.ads.zzcgs;
import com.google.android.gms.internal.measurement.zzci;

import stepcounter.pedometer.stepstracker.R;

public class MultiRoleFactory implements MediaSource, Sampler, ProgressListener, zzcgs, TimeProvider, zzci {
    /**
     * Value given to the constructor; getCachedInstance passes 3.
     */
    public final int type;

    public MultiRoleFactory(int type) {
        this.type = type;
    }

    public static MultiRoleFactory cachedInstance;
    public static MultiRoleFactory secondaryInstance;

    /**
     * Returns true only when feature 90 is off, isTrustedSource passes, isEnabled is false, three
     * stored ints pass their checks (two must be 0, one below 2), and the stored day is not today
     * and is either 0 or at least 2 days before it by ActivityHelper.daysBetween. Example: with
     * lastDay 0 and the other checks met the result is true; if daysBetween returns 1 it is false.
     */
    public static boolean shouldShowPrompt(Context context) {
        StringResolver.resolve("", "");
        boolean initialized = StepUtils.initialized;
        Context applicationContext = context.getApplicationContext();
        if (!StepUtils.isFeatureEnabled(90, applicationContext)) {
            MultiRoleFactory factory = SettingsCache.factory;
            // These getClass() calls act as null checks: a null context or a null
            // SettingsCache.factory throws NullPointerException.
            applicationContext.getClass();
            factory.getClass();
            if (isTrustedSource(applicationContext) && !isEnabled(applicationContext)
                    && StepUtils.intPref(0, applicationContext, null, StringResolver.resolve("", "")) == 0
                    && StepUtils.intPref(0, applicationContext, null, StringResolver.resolve("", "")) < 2) {
                long today = ActivityHelper.today();
                long lastDay = StepUtils.longPref(applicationContext, StringResolver.resolve("", ""), null, 0L);
                // A stored day equal to today returns false without computing the gap.
                if (today != lastDay) {
                    int days = ActivityHelper.daysBetween(lastDay, today);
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

    /**
     * Once SettingsCache.cachedValue is set, answers from it alone by comparing it with two
     * resolved strings. Otherwise it tries the stored preference, then a code fetched remotely
     * only while SettingsCache.cachedCode is null, falling back to a resolved default when the
     * fetch is empty, and logs each step through EventLogger.
     */
    public static boolean isTrustedSource(Context context) {
        context.getClass();
        boolean initialized = StepUtils.initialized;
        if (SettingsCache.cachedValue != null) {
            return TextUtils.equals(StringResolver.resolve("", ""), SettingsCache.cachedValue)
                    || TextUtils.equals(StringResolver.resolve("", ""), SettingsCache.cachedValue);
        }
        String settingString = StepUtils.stringPref(context, StringResolver.resolve("", ""), null);
        if (TextUtils.equals(StringResolver.resolve("", ""), settingString)) {
            SettingsCache.cachedValue = settingString;
            return true;
        }
        EventLogger.log(context, StringResolver.resolve("", ""), StringResolver.resolve("", ""), "", "");

        String cachedCode = SettingsCache.cachedCode;
        if (cachedCode == null) {
            cachedCode = ExploreUtils.getRemoteString(StringResolver.resolve("", ""), StringResolver.resolve("", ""));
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
        // Two codes decide the result directly, true for the first match and false for the second,
        // and both are cached; any other code falls through.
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
        // An empty stored preference is filled with the code so later runs read it back; a
        // non-empty preference wins over the code.
        if (TextUtils.isEmpty(settingString)) {
            SettingsCache.cachedValue = cachedCode;
            StepUtils.stringPref(context, StringResolver.resolve("", ""), cachedCode);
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
        // The default passed to get is 1 when feature 90 is enabled and 0 otherwise; only a
        // returned 1 counts as enabled.
        boolean intB = StepUtils.isFeatureEnabled(90, context);
        return ((Number) StepUtils.getStore(context)
                .get(context, StringResolver.resolve("", ""), Integer.valueOf(intB ? 1 : 0))).intValue() == 1;
    }

    @Override
    public zzahk zzc() {
        // Returns a zzahj built from Long.MIN_VALUE + 1 and 0; g below always returns -1.
        return new zzahj(-9223372036854775807L, 0L);
    }

    @Override
    public long g(zzagi zzagi) {
        return -1L;
    }

    @Override
    public void onStart() {}

    @Override
    public void onProgress(long position) {}

    @Override
    public void onStop() {}

    @Override
    public void applyStyle(Context context, SpannableStringBuilder spannableStringBuilder, int i, int i2) {
        context.getClass();
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge of the
        // range [i, i2) does not take the color or the typeface.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.color_eb511a)), i, i2, 33);
        FontManager fontManager = FontManager.getInstance();
        spannableStringBuilder.setSpan(new CustomTypefaceSpan(fontManager.getTypeface(context), 0), i, i2, 33);
    }

    /**
     * The int is stored in the arguments bundle under one resolved key, so Android keeps it when
     * the fragment is recreated.
     */
    public static FeedbackThanksDialog newFragment(int i) {
        FeedbackThanksDialog thanksDialog = new FeedbackThanksDialog();
        Bundle args = new Bundle();
        args.putInt(StringResolver.resolve("", ""), i);
        thanksDialog.setArguments(args);
        return thanksDialog;
    }
}
