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

    public abstract ClickLimitedAd append(Object element);

    public abstract String getPlacement(Context context);

    public int closePaidEventState;

    public ClickLimitedAd(int expectedSize) {
        Logger3.checkNonnegative(expectedSize, "initialCapacity");
        this.elements = new Object[expectedSize];
        this.closePaidEventState = 0;
    }

    public ClickLimitedAd() {
        this.closePaidEventState = -1;
    }

    public boolean isClickLimitReached(Context context) {
        context.getClass();
        if (FileUtils.getConfigBoolean(context, "", "is_support_click_limit", false)) {
            long lastClickTime = FileUtils.getPreferences(context).getLong("last_start_click_ad_time", 0);
            long currentTime = System.currentTimeMillis();
            DateFormat formatter = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
            Date date = new Date();
            date.setTime(lastClickTime);
            String lastClickDate = formatter.format(date);
            DateFormat formatterCurrent = new SimpleDateFormat(StringDecoder.decode("", ""), Locale.ENGLISH);
            Date dateCurrent = new Date();
            dateCurrent.setTime(currentTime);
            String currentDate = formatterCurrent.format(dateCurrent);
            if (!lastClickDate.equals(currentDate)) {
                FileUtils.getPreferences(context).edit().putInt("have_click_ad_times", 0).apply();
                FileUtils.getPreferences(context).edit().putLong("last_start_click_ad_time", System.currentTimeMillis()).apply();
                return false;
            }
            int clickAdTimes = FileUtils.getPreferences(context).getInt("have_click_ad_times", 0);
            new StringBuilder().append(getTag()).append(":click times ").append(clickAdTimes);
            int clickTimeLimit = 10;
            if (!TextUtils.isEmpty("")) {
                clickTimeLimit = FileUtils.getConfigInt(context, "", 10, "ad_click_times");
            } else {
                clickTimeLimit = FileUtils.getConfigInt(context, null, 10, "ad_click_times");
            }
            if (clickAdTimes >= clickTimeLimit) {
                return true;
            }
        }
        return false;
    }

    public void recordClick(Context context) {
        context.getClass();
        if (!FileUtils.getConfigBoolean(context, "", "is_support_click_limit", false)) {
            return;
        }
        int clickAdTimes = FileUtils.getPreferences(context).getInt("have_click_ad_times", 0);
        FileUtils.getPreferences(context).edit().putInt("have_click_ad_times", clickAdTimes + 1).apply();
        new StringBuilder().append(getTag()).append(":set clicked times ").append(clickAdTimes + 1);
    }

    public void onLoadFailed(Context context) {
        this.dirty = false;
        BannerLoadCallback adCallWrapper = (BannerLoadCallback) elements;
        if (adCallWrapper != null) {
            adCallWrapper.onAdFailedToLoad("load failed,click limit!");
        }
        new StringBuilder().append(getTag()).append(":onAdFailedToLoad load failed,click limit!");
    }

    public void add(Object element) {
        element.getClass();
        ensureCapacity(this.closePaidEventState + 1);
        ((Object[]) this.elements)[this.closePaidEventState++] = element;
    }

    public void addAll(Object... others) {
        int newElts = others.length;
        CodecUtils.checkNoNullElements(newElts, others);
        ensureCapacity(this.closePaidEventState + newElts);
        System.arraycopy(others, 0, (Object) this.elements, this.closePaidEventState, newElts);
        this.closePaidEventState += newElts;
    }

    public void addAllFrom(Iterable elements) {
        if (elements instanceof Collection) {
            Collection collection = (Collection) elements;
            ensureCapacity(this.closePaidEventState + collection.size());
            if (collection instanceof ArrayCopyable) {
                ArrayCopyable arrayCopyable = (ArrayCopyable) collection;
                this.closePaidEventState = arrayCopyable.copyInto(this.closePaidEventState, (Object[]) this.elements);
                return;
            }
        }
        for (Object element : elements) {
            append(element);
        }
    }

    public Object elements;

    public boolean dirty;

    /** Whether an ad is loaded and waiting to be shown. */
    public boolean loaded;

    public void ensureCapacity(int minCapacity) {
        Object[] oldElements = (Object[]) elements;
        if (oldElements.length < minCapacity) {
            elements = Arrays.copyOf(oldElements, nextCapacity(oldElements.length, minCapacity));
            dirty = false;
        } else if (dirty) {
            elements = oldElements.clone();
            dirty = false;
        }
    }

    public static int nextCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            Logger2.throwAssertion("cannot store more than MAX_VALUE elements");
            return 0;
        }

        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            int highestOneBit = Integer.highestOneBit(minCapacity - 1);
            newCapacity = highestOneBit << 1;
        }

        if (newCapacity < 0) {
            newCapacity = 2147483647;
        }

        return newCapacity;
    }

    public void reportPaidEvent(Context context, AdValue adValue, String adUnitId, String adNetwork, String format) {
        context.getClass();
        adValue.getClass();
        int valueMicros = 0;
        try {
            if (this.closePaidEventState == -1) {
                this.closePaidEventState = FileUtils.getConfigInt(context, null, 0, "closePaidEvent");
            }
            if (this.closePaidEventState == 0) {
                Bundle params = new Bundle();
                params.putDouble("value", adValue.b / 1e6);
                params.putString("currency", "USD");
                params.putString("adUnitId", adUnitId);
                params.putString("format", format);
                valueMicros = adValue.a;
                String precisionType = valueMicros == 0 ? "UNKNOWN" : valueMicros == 1 ? "ESTIMATED" : valueMicros == 2 ? "PUBLISHER_PROVIDED" : valueMicros == 3 ? "PRECISE" : "Invalid";
                params.putString("precisionType", precisionType);
                params.putString("adNetwork", adNetwork);
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                firebaseAnalytics.getClass();
                firebaseAnalytics.b(params, "Ad_Impression_Revenue");
                if (StringDecoder.reportAdImpression) {
                    firebaseAnalytics.b(params, "ad_impression");
                }
                // The pro flag is read from preferences once and cached afterwards
                Boolean cachedProEnabled = ColorMath.taichiProEnabled;
                boolean isPro;
                if (cachedProEnabled != null) {
                    isPro = cachedProEnabled;
                } else {
                    if (ColorMath.taichiPrefs == null) {
                        ColorMath.taichiPrefs = context.getSharedPreferences("sp_tai_chi", 0);
                    }
                    SharedPreferences taichiPrefs = ColorMath.taichiPrefs;
                    taichiPrefs.getClass();
                    isPro = taichiPrefs.getBoolean("taichi_pro_enable", false);
                    ColorMath.taichiProEnabled = isPro;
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
