/*
 * Builds step statistics from a list of StepInfo entries. It compares daily averages of the
 * current 7-day window with the 7 days before it, and finds the hour with the most steps in the
 * current window. Each entry lands in a window by its mDate. Its steps, distance, calories and
 * duration are rounded and added to per-slot sums and counts through accumulate. averageInto then
 * turns those into averages. When no scanned entry has any steps, fixed sample figures replace the
 * results and isSample is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Calendar;

import stepcounter.pedometer.stepstracker.model.HourInfo;
import stepcounter.pedometer.stepstracker.model.StepInfo;

public final class StepStatsCalculator {
    /**
     * Fields prefixed prev hold the same averages for the earlier 7-day window.
     */
    public float steps;
    public float prevSteps;

    /**
     * Hour from 0 to 23 with the most steps in the current window, or -1 when no hour has any. The
     * sample case sets it to 9.
     */
    public int peakHour;

    /**
     * Set to true only by the sample branch, so callers can tell sample figures from real data.
     */
    public boolean isSample;

    public float distance;
    public float prevDistance;
    public float calories;
    public float prevCalories;
    public int duration;
    public int prevDuration;

    // Averages for the last 7 days and the 7 days before; sample values when no steps exist.
    public static StepStatsCalculator compute(int unitFlag, ArrayList stepList) {
        int unitFlagCopy = unitFlag;
        StepStatsCalculator statsData = new StepStatsCalculator();
        statsData.peakHour = -1;

        Calendar stepCalendar = Calendar.getInstance();
        DateUtils.normalizeDay(stepCalendar);
        long weekEnd = DateUtils.toMillis(stepCalendar);
        // Field 6 is Calendar.DAY_OF_YEAR. Example: if weekEnd falls on day 100, weekStart is day
        // 94 and prevWeekEnd is day 87. The current window is then days 94 to 100 and the earlier
        // window is days 87 to 93.
        stepCalendar.add(6, -6);
        long weekStart = DateUtils.toMillis(stepCalendar);
        stepCalendar.add(6, -7);
        long prevWeekEnd = DateUtils.toMillis(stepCalendar);

        int[] hourSteps = new int[24];
        // Slots are 0 for steps, 1 for distance, 2 for calories and 3 for duration. SLOT_INDEX_MAP
        // gives each slot's rounding digits.
        int[] counts = new int[SLOT_COUNT];
        float[] sums = new float[SLOT_COUNT];
        int[] prevCounts = new int[SLOT_COUNT];
        float[] prevSums = new float[SLOT_COUNT];

        int size = stepList.size();
        int totalSteps = 0;
        for (int index = 0; index < size; index++) {
            StepInfo stepData = (StepInfo) stepList.get(index);
            int stepCount = stepData.getSteps();
            double stepDistance = stepData.getDistance();
            double stepCalories = stepData.getCalories();
            int stepDuration = stepData.getDuration();
            long stepDate = stepData.mDate;

            // Entries later than weekEnd count toward totalSteps but not toward any average.
            if (stepDate > weekEnd) {
                totalSteps += stepCount;
            } else if (stepDate >= weekStart) {
                accumulate(stepCount, sums, counts, SLOT_INDEX_MAP, 0);

                // non-zero flag: kilometres to miles
                if (unitFlagCopy != 0) {
                    // Distance is cast to float before converting. Example: 4.2 km becomes about
                    // 2.6098 miles.
                    double stepDistanceMiles = (float) stepDistance * 0.62137F;
                    accumulate(stepDistanceMiles, sums, counts, SLOT_INDEX_MAP, 1);
                } else {
                    accumulate(stepDistance, sums, counts, SLOT_INDEX_MAP, 1);
                }

                // Calories go into slot 2 and duration into slot 3, whatever the constant names
                // suggest. The averages are read back from those same slots.
                accumulate(stepCalories, sums, counts, SLOT_INDEX_MAP, INDEX_DISTANCE);
                accumulate(stepDuration, sums, counts, SLOT_INDEX_MAP, INDEX_CALORIES);

                totalSteps += stepCount;

                // Hour keys index a 24-entry array directly, so each key must lie between 0 and
                // 23.
                for (Integer hourIndex : stepData.mHourMap.keySet()) {
                    HourInfo hourData = stepData.mHourMap.get(hourIndex);
                    if (hourData != null) {
                        hourSteps[hourIndex] += hourData.steps;
                    }
                }
            } else if (stepDate < prevWeekEnd) {
                // Once the running total is positive, the first entry older than prevWeekEnd ends
                // the scan, and every later list entry is ignored. Older entries matter only for
                // choosing between real and sample data.
                if ((totalSteps += stepCount) > 0) {
                    break;
                }
            } else {
                accumulate(stepCount, prevSums, prevCounts, SLOT_INDEX_MAP, 0);

                if (unitFlagCopy != 0) {
                    double prevDistanceMiles = (float) stepDistance * 0.62137F;
                    accumulate(prevDistanceMiles, prevSums, prevCounts, SLOT_INDEX_MAP, 1);
                } else {
                    accumulate(stepDistance, prevSums, prevCounts, SLOT_INDEX_MAP, 1);
                }

                accumulate(stepCalories, prevSums, prevCounts, SLOT_INDEX_MAP, INDEX_DISTANCE);
                accumulate(stepDuration, prevSums, prevCounts, SLOT_INDEX_MAP, INDEX_CALORIES);

                totalSteps += stepCount;
            }
        }

        float[] avg = new float[SLOT_COUNT];
        averageInto(avg, sums, counts, SLOT_INDEX_MAP);
        statsData.steps = avg[0];
        statsData.distance = avg[1];
        statsData.calories = avg[2];
        // The average duration is truncated to an int. Example: 1234.9 becomes 1234.
        statsData.duration = (int) avg[3];

        float[] prevAvg = new float[SLOT_COUNT];
        averageInto(prevAvg, prevSums, prevCounts, SLOT_INDEX_MAP);
        statsData.prevSteps = prevAvg[0];
        statsData.prevDistance = prevAvg[1];
        statsData.prevCalories = prevAvg[2];
        statsData.prevDuration = (int) prevAvg[3];

        int maxSteps = 0;
        int maxHour = -1;
        for (int h = 0; h < 24; h++) {
            int steps = hourSteps[h];
            // The strict comparison keeps the earliest hour when two hours tie, and leaves -1 when
            // every hour is zero.
            if (steps > maxSteps) {
                maxSteps = steps;
                maxHour = h;
            }
        }
        statsData.peakHour = maxHour;

        // totalSteps includes entries from every range scanned, so sample data appears only when
        // none of them has steps.
        if (totalSteps == 0) {
            int unchangedFlag = unitFlagCopy;
            statsData.peakHour = 9;
            statsData.steps = 4287.0F;

            if (unchangedFlag != 0) {
                // 2.6097538... is 4.2 times 0.62137, so the miles sample matches the 4.2 km
                // sample. Likewise 1.98838... matches 3.2 km.
                double distance = (double) LabelFormatter.round(2.6097538471221924d, 2);
                statsData.distance = (float) distance;
            } else {
                double distance2 = (double) LabelFormatter.round(4.2d, 2);
                statsData.distance = (float) distance2;
            }

            double calories = (double) LabelFormatter.round(167.1d, 1);
            statsData.calories = (float) calories;
            statsData.duration = 18240;
            // Sample previous steps are 4287 minus 1178, which is 3109.
            statsData.prevSteps = statsData.steps - 1178;

            if (unchangedFlag != 0) {
                double prevDistance = (double) LabelFormatter.round(1.9883841276168823d, 2);
                statsData.prevDistance = (float) prevDistance;
            } else {
                double prevDistance2 = (double) LabelFormatter.round(3.2d, 2);
                statsData.prevDistance = (float) prevDistance2;
            }

            double prevCalories = (double) LabelFormatter.round(126.1d, 1);
            statsData.prevCalories = (float) prevCalories;
            // Sample previous duration is 18240 minus 1260, which is 16980.
            statsData.prevDuration = statsData.duration - 1260;
            statsData.isSample = true;
        }

        return statsData;
    }

    public static final int SLOT_COUNT = 4;
    /**
     * Used as rounding digits for each slot: steps 0, distance 2, calories 1, duration 0.
     */
    public static final int[] SLOT_INDEX_MAP = {0, 2, 1, 0};
    public static final int INDEX_CALORIES = 3;
    public static final int INDEX_DISTANCE = 2;

    public StepStatsCalculator() {
    }

    public static void averageInto(float[] out, float[] sums, int[] counts, int[] roundDigits) {
        for (int i = 0; i < sums.length; i++) {
            float rounded = LabelFormatter.round(sums[i], roundDigits[i]);

            int countForAvg;
            // A slot with no counted entries divides by 1, so its average is 0 rather than NaN.
            if (counts[i] > 0) {
                countForAvg = counts[i];
            } else {
                countForAvg = 1;
            }

            out[i] = LabelFormatter.round(rounded / countForAvg, roundDigits[i]);
        }
    }

    public static void accumulate(double value, float[] sums, int[] counts, int[] roundDigits, int index) {
        double rounded = (double) LabelFormatter.round(value, roundDigits[index]);
        // Values that round to zero or less are neither summed nor counted, so empty days do not
        // lower the average. Example: daily steps of 5000, 0 and 3000 give 8000 divided by 2,
        // which is 4000.
        if (rounded > 0.0d) {
            sums[index] = (float) (sums[index] + rounded);
            counts[index] = counts[index] + 1;
        }
    }
}
