package app.support;

import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.FloatUtil;

// Unit conversions for body and distance values, and the counter's hold on the calculator's inputs.
public final class StepMetrics {

    private static StepMetrics instance;

    private StepMetrics() {
    }

    public static synchronized StepMetrics getInstance(Context context) {
        if (instance == null) {
            instance = new StepMetrics();
        }
        FloatUtil.getInstance(context);
        return instance;
    }

    // new settings for the step calculator: stride in cm, step duration, weight in kg
    public void update(float stride, float stepDuration, float weight) {
        if (stride > 0) FloatUtil.stride = stride;
        if (stepDuration > 0) FloatUtil.stepDuration = stepDuration;
        if (weight > 0) FloatUtil.weight = weight;
    }

    public static float kgToPounds(float kg) {
        return kg * 2.2046f;
    }

    public static float poundsToKg(float pounds) {
        return pounds / 2.2046f;
    }

    public static float convertWeightUnit(float kg) {
        return kgToPounds(kg);
    }

    public static float cmToInches(float cm) {
        return cm * 0.3937f;
    }

    public static float kmToMiles(float km) {
        return km * 0.6214f;
    }

    public static float round(float value) {
        return Math.round(value);
    }

    public static float roundOneDecimal(float value) {
        return new BigDecimal(value).setScale(1, RoundingMode.HALF_UP).floatValue();
    }
}
