package app.calc;

import android.content.Context;

import stepcounter.pedometer.stepstracker.R;

/**
 * Texts and animations of the water screen by drink state: 0 ready to drink, 1 drunk, 2 half the goal,
 * 3 one cup left, 4 goal reached, 5 goal reached days in a row.
 */
public final class DrinkWaterConfig {
    private DrinkWaterConfig() {
    }

    public static int titleRes(int state) {
        switch (state) {
            case 2:
                return R.string.water_title_half;
            case 3:
                return R.string.water_title_one_left;
            case 4:
                return R.string.water_title_reached;
            case 5:
                return R.string.water_title_combo;
            default:
                return R.string.water_title_drink;
        }
    }

    /** The description under the title; state 0 takes one argument, the cup text. */
    public static int descRes(int state, Context context) {
        switch (state) {
            case 0:
                return R.string.water_desc_ready;
            case 2:
                return R.string.water_desc_half;
            case 3:
                return R.string.water_desc_one_left;
            case 4:
                return R.string.water_desc_reached;
            case 5:
                return R.string.water_desc_combo;
            default:
                return R.string.water_desc_drunk;
        }
    }

    public static int achievementAnim(int state) {
        switch (state) {
            case 3:
                return R.raw.lt_drink_one_left;
            case 4:
                return R.raw.lt_drink_reached;
            case 5:
                return R.raw.lt_drink_combo;
            default:
                return R.raw.lt_drink_half;
        }
    }
}
