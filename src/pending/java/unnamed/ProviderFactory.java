package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.inmobi.media.Ba;
import com.inmobi.media.Ej;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DebugDrinkDataActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity;
import stepcounter.pedometer.stepstracker.foodScan.CameraScanActivity;
import stepcounter.pedometer.stepstracker.foodScan.fragment.FoodRecentFragment;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.view.BloodPressureProgress;

public final class ProviderFactory implements Supplier2 {
    public final int index;

    public ProviderFactory(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        c47 unit = c47.a;
        switch (this.index) {
            case 0:
                Looper mainLooper = Looper.getMainLooper();
                return new Handler(mainLooper);
            case 1:
                return unit;
            case 2:
                return Ba.b();
            case 3:
                int liveCount = BaseAdActivity.liveActivityCount;
                return null;
            case 4:
                int progressValue = BloodPressureProgress.DEFAULT_VALUE;
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.FILL);
                return paint;
            case 5:
                int cameraValue = CameraScanActivity.DEFAULT_VALUE;
                int defaultMargin = BarcodeScanFragment2.DEFAULT_MARGIN;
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
            case 9:
                ContextElement contextElement = vx1.a;
                return CloseableUtils.create(DispatcherHolder.dispatcher);
            case 10:
                Looper mainLooper2 = Looper.getMainLooper();
                return new Handler(mainLooper2);
            case 11:
                int drinkDataValue = DebugDrinkDataActivity.DEFAULT_VALUE;
                return Calendar.getInstance();
            case 12:
                return z34.b("io.ktor.client.plugins.SaveBody");
            case 13:
                return CollectionUtils3.listOf(new Integer[]{Integer.valueOf(2131887564), Integer.valueOf(2131887911), Integer.valueOf(2131887565), Integer.valueOf(2131887566)});
            case 14:
                DrinkWaterSettingCompanion settingCompanion = DrinkWaterSettingActivity.companion;
                return Calendar.getInstance();
            case 15:
                return Calendar.getInstance();
            case 16:
                ConfigAdapter configAdapter = EditDrinkWaterActivity.configAdapter;
                return Calendar.getInstance();
            case 17:
                return Ej.A();
            case 18:
                return Ej.C();
            case 19:
                return Ej.f();
            case 20:
                String payload = PayloadFactory.create();
                AnalyticsBridge analyticsBridge = AnalyticsBridge.instance;
                String messageTarget = StringResolver.resolve("", "");
                analyticsBridge.getClass();
                AnalyticsBridge.postMessage(messageTarget, payload);
                return unit;
            case 21:
                return new bg6();
            case 22:
                Context context = ApiConfig.appCtx;
                if (context != null) {
                    GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
                    Api api = zay.l;
                    Api.ApiOptions.NoOptions noOptions = Api.ApiOptions.NO_OPTIONS;
                    return new zay(context, null, api, noOptions, settings);
                }
                ObjectEquality.throwUninitialized("appCtx");
                throw null;
            case 23:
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
                return Float.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels);
            case 26:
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
            case 27:
                int guideValue = FoodScanGuideActivity.DEFAULT_VALUE;
                return Float.valueOf(UiUtils.dpToPx(13.0f));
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
