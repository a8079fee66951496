/*
 * Builds one value per invoke, chosen by the index fixed at construction among 29 numbered cases
 * and a default. The results include values from static calls on com.inmobi.media classes, date
 * formatters, Paint and Typeface objects, dp sizes converted to pixels, the screen height,
 * dispatcher wrappers and a few fixed values. Nothing is cached here, so a caller that needs the
 * same object across calls must keep the result.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;

import com.inmobi.media.P6;
import com.inmobi.media.Qq;
import com.inmobi.media.Sq;
import com.inmobi.media.T9;
import com.inmobi.media.Ti;
import com.inmobi.media.Vj;

import java.text.SimpleDateFormat;
import java.util.Locale;

import stepcounter.pedometer.stepstracker.MyApp;
import stepcounter.pedometer.stepstracker.ads.SplashAdManager;
import stepcounter.pedometer.stepstracker.foodScan.ScanHistoryActivity;
import stepcounter.pedometer.stepstracker.service.RecallNotificationHelper;

public final class LazyValueFactory implements Supplier2 {
    public final int index;

    public LazyValueFactory(int i) {
        this.index = i;
    }

    @Override // unnamed.Supplier2
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return P6.c();
            case 1:
                return P6.e();
            case 2:
                return P6.b();
            case 3:
                return P6.d();
            case 4:
                return P6.f();
            case 5:
                return Qq.a();
            case 6:
                // Uses a fixed pattern and an English locale, so the output does not follow the
                // device language; each call returns a new formatter.
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            case 7:
                // Uses the app context's display height when the context, its resources and its
                // metrics all exist, and otherwise the system resources' height; the int pixel
                // count is boxed as a Float.
                Context context = MyApp.appContext;
                Resources resources = context != null ? context.getResources() : null;
                return Float.valueOf((resources != null ? resources.getDisplayMetrics() : null) != null ? resources.getDisplayMetrics().heightPixels : Resources.getSystem().getDisplayMetrics().heightPixels);
            case 8:
                // The pattern comes from the resolver; the locale comes from LocaleHelper when the
                // app context is set, else from the JVM default.
                if (MyApp.appContext != null) {
                    return new SimpleDateFormat(StringResolver.resolve("", ""), LocaleHelper.getLocale(MyApp.appContext));
                }
                return new SimpleDateFormat(StringResolver.resolve("", ""), Locale.getDefault());
            case 9:
                // Returns whatever the static field holds at call time, so two calls can give
                // different results.
                return ScanHistoryActivity.cachedValue;
            case 10:
                DispatcherModule module = DispatcherModule.INSTANCE;
                DispatcherProvider dispatcher = DispatcherProvider.INSTANCE;
                // Wraps the DispatcherProvider singleton in a new DispatcherWrapper on each call.
                return new DispatcherWrapper(dispatcher);
            case 11:
                TypedDispatcher2 typedDispatcher2 = SetWaterGoalDialog.LOG_CACHE;
                // True only on API level 28 when the manufacturer name equals the resolved string,
                // ignoring case; the && skips the string comparison on other levels.
                return Boolean.valueOf(Build.VERSION.SDK_INT == 28 && Build.MANUFACTURER.equalsIgnoreCase(StringResolver.resolve("", "")));
            case 12:
                // New handler built from the RecallNotificationHelper singleton and the main
                // thread's looper.
                return new CountdownHandler(RecallNotificationHelper.INSTANCE, Looper.getMainLooper());
            case 13:
                String str = SplashAdManager.adName;
                // This case yields null on every call.
                return null;
            case 14:
                return Sq.a();
            case 15:
                BaseDispatcher baseDispatcher = DispatcherRegistry.DEFAULT;
                return CloseableUtils.scopeOf(DispatcherHolder.background);
            case 16:
                return new Paint();
            case 17: {
                Object result;
                try {
                    // Style 1 is Typeface.BOLD; any Throwable is kept in a FailureResult and
                    // turned into a null return instead of propagating.
                    result = Typeface.create(StringResolver.resolve("", ""), 1);
                } catch (Throwable th) {
                    result = new FailureResult(th);
                }
                return (Typeface) (!(result instanceof FailureResult) ? result : null);
            }
            case 18: {
                Object result;
                try {
                    // Same as case 17, but with style 0, Typeface.NORMAL.
                    result = Typeface.create(StringResolver.resolve("", ""), 0);
                } catch (Throwable th) {
                    result = new FailureResult(th);
                }
                return (Typeface) (!(result instanceof FailureResult) ? result : null);
            }
            case 19:
                // Flag 1 is Paint.ANTI_ALIAS_FLAG; the paint draws stroked outlines with round
                // caps.
                Paint paint = new Paint(1);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeCap(Paint.Cap.ROUND);
                return paint;
            case 20:
                TypedDispatcher2 goalCache = GoalPickerDialog.LOG_CACHE;
                String[] strArr = new String[80];
                // Entries run from "500" (i = 0) to "40000" (i = 79, 80 × 500) in steps of 500.
                for (int i = 0; i < 80; i++) {
                    strArr[i] = String.valueOf((i + 1) * 500);
                }
                return strArr;
            case 21:
                boolean initialized = StepUtils.initialized;
                // Returns the constant 600000 as a Long, whatever StepUtils holds.
                return 600000L;
            case 22:
                return T9.a();
            case 23:
                return T9.c();
            case 24:
                return Ti.a();
            case 25:
                return Vj.a();
            case 26:
                // Cases 26 to 28 and the default convert 2, 12, 20 and 44 dp to pixels through
                // ActivityHelper.dpToPx and box the result as a Float.
                return Float.valueOf(ActivityHelper.dpToPx(2.0f));
            case 27:
                return Float.valueOf(ActivityHelper.dpToPx(12.0f));
            case 28:
                return Float.valueOf(ActivityHelper.dpToPx(20.0f));
            // Reached by index 29 and by any index outside 0 to 28, negatives included.
            default:
                return Float.valueOf(ActivityHelper.dpToPx(44.0f));
        }
    }
}
