package unnamed;

/** The normal resting heart rate (bpm) of children of an age range (years), from the zones asset. */
public final class ZoneEntry {
    public final int minAge;
    public final int maxAge;
    public final int minNormalBpm;
    public final int maxNormalBpm;

    public ZoneEntry(int minAge, int maxAge, int minNormalBpm, int maxNormalBpm) {
        this.minAge = minAge;
        this.maxAge = maxAge;
        this.minNormalBpm = minNormalBpm;
        this.maxNormalBpm = maxNormalBpm;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinNormalBpm() {
        return minNormalBpm;
    }

    public int getMaxNormalBpm() {
        return maxNormalBpm;
    }
}
