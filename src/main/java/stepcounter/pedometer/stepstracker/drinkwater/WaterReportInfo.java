package stepcounter.pedometer.stepstracker.drinkwater;

import java.util.HashMap;

import stepcounter.pedometer.stepstracker.model.HourInfo;
import stepcounter.pedometer.stepstracker.model.StepInfo;

/** One day of water: the date key, the ml drunk per hour (HourInfo.distance) and the day's total. */
public class WaterReportInfo extends StepInfo {
    public WaterReportInfo(long date, HashMap<Integer, HourInfo> hourMap, double total) {
        super(date, hourMap, total);
    }
}
