package unnamed;

/** The hour of steps entered in the edit-steps sheet: the day (yyyyMMdd), the hour (0-23) and its steps. */
public final class EditRecord {
    public long dateKey;
    public int hour;
    public int steps;

    public EditRecord() {
    }

    /** A day's hour and its steps, as the debug screen adds them. */
    public EditRecord(long dateKey, int hour, int steps) {
        this.dateKey = dateKey;
        this.hour = hour;
        this.steps = steps;
    }

    public long getDate() {
        return dateKey;
    }

    public int getHour() {
        return hour;
    }

    public int getSteps() {
        return steps;
    }
}
