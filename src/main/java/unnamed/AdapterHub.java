/*
 * Gathers small, stateless implementations of several interfaces in one class, next to static
 * helpers that turn float lists into text and back and that open a dialog or a screen. Each
 * interface method passes its input through, returns a constant or a new object, or makes one
 * platform call such as a CamcorderProfile lookup or ByteBuffer.wrap. Instances differ only in
 * kind, which only toString reads. The static helpers take every separator and key from
 * StringResolver, and both screen launchers start their Intent through
 * StepUtils.startActivitySafe.
 */
package unnamed;

import android.ab.cf.ac.AppGuideActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.CamcorderProfile;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.consent_sdk.zzqp;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import stepcounter.pedometer.stepstracker.billing.removead.FoodScanIapActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;

public class AdapterHub implements
        ByteDataConverter,
        CamcorderProfileSource,
        TimeMapper,
        zzqp,
        InsetsAwareScreen,
        IdentityFunction,
        EnabledFlag,
        ValueProvider {

    /**
     * Shared instances that differ only in kind; because only toString reads kind, all of them
     * behave the same for the interface methods.
     */
    public static final AdapterHub VARIANT_1 = new AdapterHub(1);
    public static final AdapterHub VARIANT_2 = new AdapterHub(2);
    public static final AdapterHub VARIANT_3 = new AdapterHub(3);
    public static final AdapterHub VARIANT_4 = new AdapterHub(4);
    public static final AdapterHub VARIANT_5 = new AdapterHub(5);
    public static final AdapterHub VARIANT_6 = new AdapterHub(6);
    public static final AdapterHub VARIANT_7 = new AdapterHub(7);
    public static final AdapterHub VARIANT_8 = new AdapterHub(8);
    public static final AdapterHub VARIANT_9 = new AdapterHub(9);
    public static final AdapterHub VARIANT_10 = new AdapterHub(10);
    public static final AdapterHub VARIANT_11 = new AdapterHub(11);
    public static final AdapterHub VARIANT_12 = new AdapterHub(12);

    public final int kind;

    public AdapterHub(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores the activity argument and fixes kind at 14, a value that none of the shared
     * instances use.
     */
    public AdapterHub(AppGuideActivity appGuideActivity) {
        this.kind = 14;
    }

    /**
     * Appends the separator after every element, including the last, so [1.0, 2.5] yields "1.0",
     * separator, "2.5", separator. An empty list gives an empty string, and a non-Float element
     * throws ClassCastException at the cast.
     */
    public static String joinFloats(List list) {
        StringBuilder sb = new StringBuilder();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            sb.append((Float) it.next());
            sb.append(StringResolver.resolve("", ""));
        }
        return sb.toString();
    }

    /**
     * Returns null, not an empty list, for null or empty input, so callers must check for it.
     * Pieces that toFloatOrNull cannot parse, blank ones included, are skipped rather than failing
     * the whole call.
     */
    public static ArrayList splitToFloats(String string) {
        ArrayList newList = null;
        if (string != null && !string.isEmpty()) {
            newList = new ArrayList();

            Iterator iterator = StringUtils.split(string, new String[]{StringResolver.resolve("", "")}, 0, 6).iterator();
            while (iterator.hasNext()) {
                Float value = kotlin.text.StringsKt.toFloatOrNull((String) iterator.next());
                if (value != null) {
                    newList.add(value);
                }
            }
        }
        return newList;
    }

    public static HealthGuideDialog createWithFlag(boolean flag) {
        HealthGuideDialog healthGuideDialog = new HealthGuideDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringResolver.resolve("", ""), flag);
        healthGuideDialog.setArguments(bundle);
        return healthGuideDialog;
    }

    @Override
    public long mapTime(long time) {
        return time;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public CamcorderProfile getProfile(int cameraId, int quality) {
        return CamcorderProfile.get(cameraId, quality);
    }

    @Override
    public boolean hasProfile(int cameraId, int quality) {
        return CamcorderProfile.hasProfile(cameraId, quality);
    }

    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }

    /**
     * Throws PackageManager.NameNotFoundException, declared here, when packageManager knows no
     * package named str.
     */
    public Signature[] getPackageSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsetsCompat) {
        return windowInsetsCompat;
    }

    public static void startDrinkWaterSettings(Context context, String str) {
        Intent intent = new Intent(context, DrinkWaterSettingActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), str);
        StepUtils.startActivitySafe(context, intent);
    }

    public static void startFoodScanIap(AdapterHub adapterHub, Activity activity) {
        String str = StringResolver.resolve("", "");
        // These getClass results are unused; the calls throw NullPointerException early when
        // adapterHub or activity is null, before any Intent is built.
        adapterHub.getClass();
        activity.getClass();
        Intent intent = new Intent(activity, FoodScanIapActivity.class);
        intent.putExtra(StringResolver.resolve("", ""), str);
        StepUtils.startActivitySafe(activity, intent);
    }

    /**
     * Delegates to the static launcher with this instance, which serves there only as a
     * null-checked argument.
     */
    public void startFoodScan(HostActivity activity) {
        startFoodScanIap(this, activity);
    }

    @Override
    public Object convert(byte[] bArr) {
        return ByteBuffer.wrap(bArr);
    }

    @Override
    public Object passThrough(Object in) {
        return in;
    }

    @Override
    public Object get() {
        return new ArrayList();
    }

    @Override
    public String toString() {
        // Only kind 4 has its own text; every other kind, including 14, falls back to Object's
        // class-name-and-hash form.
        switch (this.kind) {
            case 4:
                return "coil.request.NullRequestData";
            default:
                return super.toString();
        }
    }
}
