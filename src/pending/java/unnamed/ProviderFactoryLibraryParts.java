package unnamed;

import kotlin.Unit;
import android.content.Context;
import android.graphics.Paint;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.inmobi.media.Ba;
import com.inmobi.media.Ej;

import java.util.Calendar;


import stepcounter.pedometer.stepstracker.drinkwater.ui.DebugDrinkDataActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.DrinkWaterSettingActivity;
import stepcounter.pedometer.stepstracker.drinkwater.ui.EditDrinkWaterActivity;
import stepcounter.pedometer.stepstracker.foodScan.ui.FoodScanGuideActivity;
import stepcounter.pedometer.stepstracker.view.BloodPressureProgress;

/**
 * Kinds R8 had merged into ProviderFactory that nothing in the app makes, moved out unchanged: library values
 * (InMobi, Ktor, GMS API clients, a Flutter analytics bridge, coroutine dispatchers) and app lambdas whose screens
 * write the same value inline (paints and calendars of the water, blood-pressure and debug screens, the food-scan
 * introduction's inset). Their classes are not all in the tree, so this stays out of the build.
 */
public final class ProviderFactoryLibraryParts implements Supplier2 {
    public final int index;

    public ProviderFactoryLibraryParts(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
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
            case 9:
                ContextElement contextElement = vx1.a;
                return CloseableUtils.create(DispatcherHolder.dispatcher);
            case 11:
                int drinkDataValue = DebugDrinkDataActivity.DEFAULT_VALUE;
                return Calendar.getInstance();
            case 12:
                return z34.b("io.ktor.client.plugins.SaveBody");
            case 14:
                DrinkWaterSettingCompanion settingCompanion = DrinkWaterSettingActivity.companion;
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
            case 27:
                int guideValue = FoodScanGuideActivity.DEFAULT_VALUE;
                return Float.valueOf(UiUtils.dpToPx(13.0f));
        }
        throw new IllegalStateException("Unknown provider index " + this.index);
    }
}
