package unnamed;

import stepcounter.pedometer.stepstracker.R;

/** Goal days in all (achievement type 3). */
public enum ChartRange {
    Total7Days(7),
    Total30Days(30),
    Total60Days(60),
    Total100Days(100),
    Total200Days(200),
    Total365Days(365),
    Total500Days(500),
    Total1000Days(1000);

    public final int days;

    ChartRange(int days) {
        this.days = days;
    }
}
