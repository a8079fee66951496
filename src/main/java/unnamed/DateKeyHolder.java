package unnamed;

// A day key (yyyyMMdd) that a DateMatcher compares with.
public final class DateKeyHolder {
    public long key;
}
