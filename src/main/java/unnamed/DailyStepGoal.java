/*
 * Enumerates the fixed daily step targets, from 3,000 to 60,000, each bundled with a drawable and
 * a numeric title resource id. In every constant thousands equals stepTarget divided by 1000:
 * Daily14K, for example, has 14 and 14000. The constructor stores the four values unchanged.
 */
package unnamed;

import stepcounter.pedometer.stepstracker.R;

public enum DailyStepGoal {
    Daily3K(3, 3000, R.drawable.daily_steps_3k, 2131886143),
    Daily7K(7, 7000, R.drawable.daily_steps_7k, 2131886144),
    Daily10K(10, 10000, R.drawable.daily_steps_10k, 2131886145),
    Daily14K(14, 14000, R.drawable.daily_steps_14k, 2131886146),
    Daily20K(20, 20000, R.drawable.daily_steps_20k, 2131886147),
    Daily30K(30, 30000, R.drawable.daily_steps_30k, 2131886148),
    Daily40K(40, 40000, R.drawable.daily_steps_40k, 2131886149),
    Daily60K(60, 60000, R.drawable.daily_steps_60k, 2131886150);
    
    public final int iconRes;
    public final int stepTarget;
    public final int thousands;
    public final int titleRes;

    DailyStepGoal(int thousands, int stepTarget, int iconRes, int titleRes) {
        this.thousands = thousands;
        this.stepTarget = stepTarget;
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
