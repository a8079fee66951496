package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.math.BigDecimal;
import java.math.RoundingMode;

// The step calculator: turns steps and walking time into distance, speed and calories from the
// user's stride (cm), weight (kg) and step duration, which StepUtils.putConfigExtras hands it.
public class FloatUtil {
    public static float stride = -1f;
    public static float stepDuration = 1f;
    public static float weight = -1f;
    public static float xValue;
    public static float yValue;
    public static float zValue;

    private static FloatUtil instance;
    public final Context context;

    public FloatUtil(Context context) {
        this.context = context;
    }

    public static synchronized FloatUtil getInstance(Context context) {
        if (instance == null) {
            instance = new FloatUtil(context == null ? null : context.getApplicationContext());
        }
        if ((stride <= 0f || weight <= 0f) && context != null) {
            int unit = StepUtils.getUnitType(context);
            float s = StepUtils.getStrideFromHeight(context);
            float w = StepUtils.getWeightClamped(context);
            if (unit != 0) {
                s /= 0.3937f;
                w /= 2.2046f;
            }
            if (stride <= 0f) stride = s;
            if (weight <= 0f) weight = w;
        }
        return instance;
    }

    public static FloatUtil get(Context context) {
        return getInstance(context);
    }

    public static FloatUtil getFloatHolder(Context context) {
        return getInstance(context);
    }

    private static float strideCm() {
        return stride > 0f ? stride : 70f;
    }

    private static float weightKg() {
        return weight > 0f ? weight : 70f;
    }

    // distance in km walked with the given number of steps
    public static float stepsToDistance(int steps) {
        return steps * strideCm() / 100000f;
    }

    public static float distanceOfSteps(int steps) {
        return stepsToDistance(steps);
    }

    public StepResult compute(int steps, int seconds) {
        double distance = stepsToDistance(steps);
        double time = seconds / 3600.0;
        double speed = time > 0 ? distance / time : 0;
        double calories = weightKg() * distance * 1.036;
        return new StepResult(distance, time, speed, calories);
    }

    public static float round(float value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).floatValue();
    }

    public static float normalize(float value) {
        return round(value);
    }

    public static float clampFloat(float value) {
        return round(value);
    }

    public static float toLbs(float kg) {
        return kg * 2.2046f;
    }

    public static void handleError(Throwable e) {
        e.printStackTrace();
    }

    public static void closeDatabase(SQLiteDatabase database) {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }
}
