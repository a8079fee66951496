package unnamed;

import java.util.HashMap;

// One day of steps as read from the Recording API: the day (yyyyMMdd) and its steps by hour.
public final class DayStepRecord {

    public static final class Hour {
        public int steps;
        public int duration;   // ms
    }

    public final long day;
    public final HashMap<Integer, Hour> hourMap = new HashMap<>();

    public DayStepRecord(long day) {
        this.day = day;
    }
}
