package unnamed;

public final class TimingState {
    public long startTime;
    public long endTime;
    public boolean started;
    public boolean paused;
    public boolean ended;

    public TimingState() {
        this.endTime = Long.MIN_VALUE;
    }

    public final TimingSnapshot createSnapshot() {
        return new TimingSnapshot(this);
    }

    public TimingState(int noDefaults) {
    }
}
