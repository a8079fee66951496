package unnamed;

public interface LongConverter {
    long convert(long j);

    /** The name some converters give convert (AppUtils4). */
    default long apply(long value) {
        return convert(value);
    }
}
