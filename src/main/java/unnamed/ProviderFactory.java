/*
 * Builds one value per call to invoke, chosen by the index set at construction: main-thread
 * Handlers, fragments with empty argument Bundles, a configured OkHttpClient, fixed Boolean
 * values, a Calendar, a list of four Integers, or a screen height in pixels as a Float. Handlers,
 * fragments and clients are created anew on each call; nothing is cached. Indexes with no case of
 * their own, such as 2, 3 or 4, fall to the default, which returns the display height.
 */
package unnamed;

import kotlin.Unit;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;


import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.foodScan.fragment.FoodRecentFragment;

public final class ProviderFactory implements Supplier2 {
    public final int index;

    public ProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                // A Handler bound to the main looper runs posted work on the UI thread; index 10
                // builds the same kind of Handler.
                Looper mainLooper = Looper.getMainLooper();
                return new Handler(mainLooper);
            case 1:
                return unit;
            case 5:
                int cameraValue = CameraScanActivity.DEFAULT_VALUE;
                int defaultMargin = BarcodeScanFragment2.DEFAULT_MARGIN;
                // Each fragment gets an empty Bundle before it is returned, so getArguments() is
                // non-null and setArguments is called while the fragment is still unattached, as
                // Fragment requires.
                Bundle bundle = new Bundle();
                BarcodeScanFragment2 barcodeScanFragment2 = new BarcodeScanFragment2();
                barcodeScanFragment2.setArguments(bundle);
                return barcodeScanFragment2;
            case 6:
                int cameraValue2 = CameraScanActivity.DEFAULT_VALUE;
                int defaultState = BarcodeScanFragment.DEFAULT_STATE;
                Bundle bundle2 = new Bundle();
                BarcodeScanFragment barcodeScanFragment = new BarcodeScanFragment();
                barcodeScanFragment.setArguments(bundle2);
                return barcodeScanFragment;
            case 7:
                int cameraValue3 = CameraScanActivity.DEFAULT_VALUE;
                int recentFlag = FoodRecentFragment.flag;
                Bundle bundle3 = new Bundle();
                FoodRecentFragment foodRecentFragment = new FoodRecentFragment();
                foodRecentFragment.setArguments(bundle3);
                return foodRecentFragment;
            case 8:
                int cameraValue4 = CameraScanActivity.DEFAULT_VALUE;
                String model = Build.MODEL;
                ObjectEquality.areEqual(model, StringResolver.resolve("", ""));
                return Boolean.FALSE;
            case 10:
                Looper mainLooper2 = Looper.getMainLooper();
                return new Handler(mainLooper2);
            case 13:
                // Four Integer values, returned in this order.
                return CollectionUtils3.listOf(new Integer[]{Integer.valueOf(2131887564), Integer.valueOf(2131887911), Integer.valueOf(2131887565), Integer.valueOf(2131887566)});
            case 15:
                // Calendar.getInstance gives a new Calendar set to the current time in the default
                // zone and locale.
                return Calendar.getInstance();
            case 23:
                // Timeouts are connect 30 s, read and write 60 s each, and 120 s for the whole
                // call, so a call whose reads each finish within 60 s is still cut off once 120 s
                // pass in total.
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                timeUnit.getClass();
                builder.connectTimeout(30L, timeUnit);
                timeUnit.getClass();
                builder.readTimeout(60L, timeUnit);
                builder.writeTimeout(60L, timeUnit);
                builder.callTimeout(120L, timeUnit);
                String baseUrl = ApiConfig.getBaseUrl();
                return new OkHttpClient(builder);
            case 24:
                int defaultIndex = BubbleLayoutAnimator.DEFAULT_INDEX;
                return Boolean.TRUE;
            case 25:
                // Index 25 reads the system resources directly and does not use the app context.
                return Float.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);
            case 26:
                // Prefers the app context's display metrics; a null context, resources or metrics
                // falls back to the system metrics. The int height becomes a Float, for example
                // 2400 becomes 2400.0f. Index 28 and the default do the same.
                Context context2 = MyApp.appContext;
                if (context2 != null) {
                    Resources resources = context2.getResources();
                    if (resources != null) {
                        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
                        if (displayMetrics != null) {
                            return Float.valueOf(displayMetrics.heightPixels);
                        }
                    }
                }
                return Float.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);
            case 28:
                Context context3 = MyApp.appContext;
                if (context3 != null) {
                    Resources resources2 = context3.getResources();
                    if (resources2 != null) {
                        DisplayMetrics displayMetrics2 = resources2.getDisplayMetrics();
                        if (displayMetrics2 != null) {
                            return Float.valueOf(displayMetrics2.heightPixels);
                        }
                    }
                }
                return Float.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);
            default:
                Context context4 = MyApp.appContext;
                if (context4 != null) {
                    Resources resources3 = context4.getResources();
                    if (resources3 != null) {
                        DisplayMetrics displayMetrics3 = resources3.getDisplayMetrics();
                        if (displayMetrics3 != null) {
                            return Float.valueOf(displayMetrics3.heightPixels);
                        }
                    }
                }
                return Float.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);
        }
    }
}
