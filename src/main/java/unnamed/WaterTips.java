package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import stepcounter.pedometer.stepstracker.R;

/** The tips the water reminder picks its text from (string resources, one picked at random each time). */
public final class WaterTips {
    public static final WaterTips INSTANCE = new WaterTips();
    public static final LazyValue tipTexts = new LazyValue(() -> new ArrayList<>(Arrays.asList(
            R.string.water_tip_morning, R.string.water_tip_meal, R.string.water_tip_focus, R.string.water_tip_walk)));

    private WaterTips() {
    }
}
