package unnamed;

/** Water drunk on one day: the date key (yyyyMMdd) and the total in ml. */
public final class DayTotal {
    public int dayKey;
    public double total;
}
