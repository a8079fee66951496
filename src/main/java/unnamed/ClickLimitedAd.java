/*
 * Abstract ad base that caps how often ads may be clicked and reports paid ad events to analytics.
 * Subclasses supply a tag and placement. recordClick adds to a click counter in the server-config
 * preferences, and isClickLimitReached compares that counter with a configured limit, resetting it
 * when the formatted stored start time no longer matches the current time. onLoadFailed reports a
 * click-limit failure to the listener held in elements. reportPaidEvent builds one revenue bundle,
 * passes it to the FirebaseAnalytics instance under one to three event names and to
 * AdsInitializer2, and catches anything thrown along the way.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public abstract class ClickLimitedAd {
    public abstract String getTag();

    public abstract String getPlacement(Context context);

    /**
     * Cached int config "closePaidEvent": -1 until reportPaidEvent first reads it, and reread only
     * while it is still -1; reporting runs only while it is 0.
     */
    public int closePaidEventState;

    /** Whether each ad's paid event is also logged as Firebase's own "ad_impression" (off unless set). */
    public static boolean reportAdImpression;
    /** The ad-revenue analytics flag "taichi_pro_enable" of the "sp_tai_chi" settings, read once. */
    public static Boolean taichiProEnabled;
    /**
     * Lazily opened "sp_tai_chi" preferences (mode 0, private), static so all instances share it,
     * and kept once set.
     */
    public static SharedPreferences taichiPrefs;

    public ClickLimitedAd() {
        this.closePaidEventState = -1;
    }

    /**
     * Returns true only when "is_support_click_limit" is on and the stored click count has reached
     * the int config "ad_click_times" (default 10); with a limit of 10, a count of 10 gives true
     * and a count of 9 gives false.
     */
    public boolean isClickLimitReached(Context context) {
        context.getClass();
        if (ExploreUtils.getServerConfigPrefs(context).getBoolean("is_support_click_limit", false)) {
            long lastClickTime = ExploreUtils.getServerConfigPrefs(context).getLong("last_start_click_ad_time", 0);
            long currentTime = System.currentTimeMillis();
            // The stored start time and the current time are formatted with the same pattern, and
            // the count only carries over while the two strings match.
            DateFormat formatter = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
            Date date = new Date();
            date.setTime(lastClickTime);
            String lastClickDate = formatter.format(date);
            DateFormat formatterCurrent = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
            Date dateCurrent = new Date();
            dateCurrent.setTime(currentTime);
            String currentDate = formatterCurrent.format(dateCurrent);
            // On a mismatch the counter restarts at 0 and the start time moves to now, so a new
            // window always reports the limit as not reached; in this class only this reset writes
            // the start time.
            if (!lastClickDate.equals(currentDate)) {
                ExploreUtils.getServerConfigPrefs(context).edit().putInt("have_click_ad_times", 0).apply();
                ExploreUtils.getServerConfigPrefs(context).edit().putLong("last_start_click_ad_time", System.currentTimeMillis()).apply();
                return false;
            }
            int clickAdTimes = ExploreUtils.getServerConfigPrefs(context).getInt("have_click_ad_times", 0);
            new StringBuilder().append(getTag()).append(":click times ").append(clickAdTimes);
            int clickTimeLimit = 10;
            if (!TextUtils.isEmpty("")) {
                clickTimeLimit = ExploreUtils.getIntConfig(context, null, 10, "ad_click_times");
            } else {
                clickTimeLimit = ExploreUtils.getIntConfig(context, null, 10, "ad_click_times");
            }
            if (clickAdTimes >= clickTimeLimit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds one to "have_click_ad_times" when the feature flag is on and leaves the start time
     * alone, so a later isClickLimitReached call that finds a new window wipes these clicks by
     * resetting the count to 0.
     */
    public void recordClick(Context context) {
        context.getClass();
        if (!ExploreUtils.getServerConfigPrefs(context).getBoolean("is_support_click_limit", false)) {
            return;
        }
        int clickAdTimes = ExploreUtils.getServerConfigPrefs(context).getInt("have_click_ad_times", 0);
        ExploreUtils.getServerConfigPrefs(context).edit().putInt("have_click_ad_times", clickAdTimes + 1).apply();
        new StringBuilder().append(getTag()).append(":set clicked times ").append(clickAdTimes + 1);
    }

    /**
     * Clears dirty and passes a click-limit failure message to the listener in elements; elements
     * must be null or an AdEventListener, or the cast throws ClassCastException.
     */
    public void onLoadFailed(Context context) {
        this.dirty = false;
        AdEventListener adCallWrapper = (AdEventListener) elements;
        if (adCallWrapper != null) {
            adCallWrapper.onAdLoadFailed("load failed,click limit!");
        }
        new StringBuilder().append(getTag()).append(":onAdFailedToLoad load failed,click limit!");
    }

    public Object elements;

    public boolean dirty;

    /** Whether an ad is loaded and waiting to be shown. */
    public boolean loaded;

    /**
     * Sends one revenue bundle only while closePaidEventState is 0; a null context or adValue
     * throws before the try, and anything thrown after that is caught and printed, so a failed
     * report never reaches the caller.
     */
    public void reportPaidEvent(Context context, AdValue adValue, String adUnitId, String adNetwork, String format) {
        context.getClass();
        adValue.getClass();
        int valueMicros = 0;
        try {
            if (this.closePaidEventState == -1) {
                this.closePaidEventState = ExploreUtils.getIntConfig(context, null, 0, "closePaidEvent");
            }
            if (this.closePaidEventState == 0) {
                Bundle params = new Bundle();
                // adValue.b is divided by 1e6 before it goes into "value", and the currency is
                // always "USD".
                params.putDouble("value", adValue.b / 1e6);
                params.putString("currency", "USD");
                params.putString("adUnitId", adUnitId);
                params.putString("format", format);
                valueMicros = adValue.a;
                // valueMicros takes adValue.a, which picks the precision label: 0 UNKNOWN, 1
                // ESTIMATED, 2 PUBLISHER_PROVIDED, 3 PRECISE, anything else Invalid.
                String precisionType = valueMicros == 0 ? "UNKNOWN" : valueMicros == 1 ? "ESTIMATED" : valueMicros == 2 ? "PUBLISHER_PROVIDED" : valueMicros == 3 ? "PRECISE" : "Invalid";
                params.putString("precisionType", precisionType);
                params.putString("adNetwork", adNetwork);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics.getClass();
                firebaseAnalytics.b(params, "Ad_Impression_Revenue");
                if (reportAdImpression) {
                    firebaseAnalytics.b(params, "ad_impression");
                }
                // The pro flag is read from preferences once and cached afterwards
                Boolean cachedProEnabled = taichiProEnabled;
                boolean isPro;
                if (cachedProEnabled != null) {
                    isPro = cachedProEnabled;
                } else {
                    if (taichiPrefs == null) {
                        taichiPrefs = context.getSharedPreferences("sp_tai_chi", 0);
                    }
                    SharedPreferences taichiPrefs = ClickLimitedAd.taichiPrefs;
                    taichiPrefs.getClass();
                    isPro = taichiPrefs.getBoolean("taichi_pro_enable", false);
                    // taichiProEnabled is static and not cleared in this class, so later changes
                    // to "taichi_pro_enable" go unseen for the rest of the process.
                    taichiProEnabled = isPro;
                }
                if (isPro) {
                    firebaseAnalytics.b(params, "Ad_Impression_Revenue_Pro");
                }
                AdsInitializer2.reportRevenue(context, params);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }
}
