package unnamed;

/**
 * What a tap on a day of the combo dialog's month calendar does; the calendar reads {@link #kind},
 * {@link #host} (the context or screen) and {@link #dialog}.
 */
public final class MonthItemClick {
    public final int kind;
    public final Object host;
    public final Object dialog;

    public MonthItemClick(int kind, Object host, Object dialog) {
        this.kind = kind;
        this.host = host;
        this.dialog = dialog;
    }
}
