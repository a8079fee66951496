package unnamed;

/** The seeded random source the signature checks make from the time they were loaded. */
public class TimeMark extends SeededRandom {
    public TimeMark(long seed) {
        super(seed);
    }
}
