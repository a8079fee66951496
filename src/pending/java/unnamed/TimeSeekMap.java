/*
 * SeekMap whose behavior is picked by state, with payload holding the matching source: a
 * MultiTrackSeekMap for state 0, a StreamMetadata with a seek table for state 1, and a fixed
 * EndpointPair for any other state. state is a mutable public field, so it must stay paired with a
 * payload of that type or the casts fail.
 */
package unnamed;

public class TimeSeekMap implements SeekMap {
    public final Object payload;
    public final long durationUs;
    public int state;

    @Override
    public final boolean isSeekable() {
        switch (this.state) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return false;
        }
    }

    @Override
    public final EndpointPair getSeekPoints(long timeUs) {
        int currentState = this.state;
        Object source = this.payload;
        switch (currentState) {
            case 0:
                // Starts from track 0, so at least one track is required, and keeps whichever
                // track's start point has the lowest position; on a tie the earlier track is kept.
                MultiTrackSeekMap multiTrackSeekMap = (MultiTrackSeekMap) source;
                EndpointPair best = multiTrackSeekMap.trackIndexes[0].getSeekPoints(timeUs);
                for (int trackIndex = 1; trackIndex < multiTrackSeekMap.trackIndexes.length; trackIndex++) {
                    EndpointPair candidate = multiTrackSeekMap.trackIndexes[trackIndex].getSeekPoints(timeUs);
                    SeekPoint candidateStart = candidate.start;
                    long position = candidateStart.position;
                    SeekPoint bestStart = best.start;
                    if (position < bestStart.position) {
                        best = candidate;
                    }
                }
                return best;
            case 1:
                StreamMetadata metadata = (StreamMetadata) source;
                AppUtils3.checkNotNull((TaggedHolder2) metadata.seekTable);
                TaggedHolder2 seekTable = (TaggedHolder2) metadata.seekTable;
                long[] sampleNumbers = (long[]) seekTable.payload;
                long[] offsets = (long[]) seekTable.extra;
                // The target sample is sampleRate * timeUs / 1000000, clamped to the range 0 to
                // totalSamples - 1. An index of -1 falls back to sample 0 at offset 0, and the
                // durationUs field is added to each table offset to form positions.
                int index = ListUtil.binarySearchFloor(sampleNumbers, ListUtil.constrainValue((metadata.sampleRate * timeUs) / 1000000, 0L, metadata.totalSamples - 1), false);
                long sampleNumber = index == -1 ? 0L : sampleNumbers[index];
                long offset = index != -1 ? offsets[index] : 0L;
                int sampleRate = metadata.sampleRate;
                long seekTimeUs = (sampleNumber * 1000000) / ((long) sampleRate);
                SeekPoint seekPoint = new SeekPoint(seekTimeUs, this.durationUs + offset);
                // A second point from the next entry is added unless the time matches exactly or
                // the entry is the last. Example: rate 44100 and timeUs 1500000 give sample 66150;
                // if the search returns entry 1 at sample 44100, the first point is at 1000000 µs.
                if (seekTimeUs != timeUs && index != sampleNumbers.length - 1) {
                    int next = index + 1;
                    return new EndpointPair(seekPoint, new SeekPoint((sampleNumbers[next] * 1000000) / ((long) sampleRate), offsets[next] + this.durationUs));
                }
                return new EndpointPair(seekPoint, seekPoint);
            default:
                return (EndpointPair) source;
        }
    }

    @Override
    public final long getDurationUs() {
        switch (this.state) {
            case 0:
                return this.durationUs;
            case 1:
                return ((StreamMetadata) this.payload).getDurationUs();
            default:
                return this.durationUs;
        }
    }

    public TimeSeekMap(long durationUs, long startPosition) {
        this.state = 2;
        this.durationUs = durationUs;
        // A zero start position reuses SeekPoint.START; otherwise time 0 maps to the given
        // position.
        SeekPoint seekPoint = startPosition == 0 ? SeekPoint.START : new SeekPoint(0, startPosition);
        this.payload = new EndpointPair(seekPoint, seekPoint);
    }

    public TimeSeekMap(Object payload, long durationUs, int state) {
        this.state = state;
        this.payload = payload;
        this.durationUs = durationUs;
    }

    public TimeSeekMap(long durationUs) {
        this(durationUs, 0);
    }
}
