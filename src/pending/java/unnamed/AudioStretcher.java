/*
 * Time-stretches and resamples interleaved audio frames in a pitch-synchronous overlap-add manner.
 * flush reads frames from the input buffer of a SampleBuffers, writes stretched frames to its
 * output buffer, and then resamples the newly written output through the pitch buffer. The
 * SampleBuffers strategy chosen in the constructor owns the arrays and does the sample-level work:
 * period search, downsampling, overlap-add and interpolation. This class keeps the frame counters,
 * positions and rounding error, which carry across calls. Input not consumed by one flush is moved
 * to the front of the input buffer for the next call.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzguk;

public final class AudioStretcher {

    /**
     * Frames waiting in the input buffer; flush consumes them from the front.
     */
    public int inputFrameCount;

    public int outputFrameCount;

    public int pitchFrameCount;

    /**
     * Resampler phase counters, kept across flushes so the fractional position between the old and
     * new rates carries over.
     */
    public int oldRatePosition;

    public int newRatePosition;

    /**
     * Frames still to be copied unchanged from the input after a stretch step; they are carried
     * across loop iterations and flushes.
     */
    public int remainingToCopy;

    /**
     * Period found in the last step; it is used in place of a new estimate when usePreviousPeriod
     * returns true.
     */
    public int previousPeriod;

    /**
     * Rounding remainder of the last frame count, added into the next one so rounding does not
     * drift over many periods.
     */
    public double accumulatedError;

    public final int sampleRate;

    public final int channelCount;

    public final float speed;

    public final float pitch;

    public final float rate;

    public final int minPeriod;

    public final int maxPeriod;

    public final int maxRequiredFrames;

    public final SampleBuffers buffers;

    public AudioStretcher(int sampleRate, int channelCount, float speed, float pitch, int outputSampleRate, boolean useAlternateBuffers) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.speed = speed;
        this.pitch = pitch;
        // Ratio of input rate to output rate; 48000 into 24000 gives 2.
        this.rate = (float) sampleRate / outputSampleRate;
        // Pitch periods are searched from sampleRate/400 to sampleRate/65 frames; at 44100 Hz that
        // is 110 to 678 frames.
        this.minPeriod = sampleRate / 400;
        this.maxPeriod = sampleRate / 65;
        // flush runs stretch steps only while at least this many frames remain ahead of the
        // current position.
        this.maxRequiredFrames = this.maxPeriod + this.maxPeriod;
        this.buffers = useAlternateBuffers ? new AlternateSampleBuffers(this) : new ShadowColors(this);
    }

    /**
     * Copies frameCount whole frames from an input position to the end of the output. Offsets are
     * multiplied by channelCount because the buffers are interleaved, and output capacity is
     * ensured first.
     */
    public final void copyToOutput(int position, int frameCount) {
        SampleBuffers buffers = this.buffers;
        buffers.ensureOutputCapacity(frameCount);
        Object input = buffers.getInputBuffer();
        Object output = buffers.getOutputBuffer();
        int outputFrames = this.outputFrameCount;
        int channels = this.channelCount;
        System.arraycopy(input, position * channels, output, outputFrames * channels, frameCount * channels);
        this.outputFrameCount += frameCount;
    }

    public final void flush() {
        float speed = this.speed;
        float pitch = this.pitch;
        double ratio = speed / pitch;
        int originalOutputFrameCount = this.outputFrameCount;
        int sampleRate = this.sampleRate;
        int channelCount = this.channelCount;
        SampleBuffers buffers = this.buffers;
        // A ratio within about 1e-5 of 1 needs no time stretch, so all input is copied straight to
        // output.
        if (!(ratio > 1.0000100135803223) && !(ratio < 0.9999899864196777)) {
            copyToOutput(0, this.inputFrameCount);
            this.inputFrameCount = 0;
        } else {
            int inputFrames = this.inputFrameCount;
            int maxRequired = this.maxRequiredFrames;
            // With fewer than maxRequiredFrames input frames, nothing is stretched and the frames
            // stay buffered for a later call.
            if (inputFrames >= maxRequired) {
                int position = 0;
                do {
                    int remaining = this.remainingToCopy;
                    // Frames owed from the previous step are copied first, at most maxRequired at
                    // a time.
                    if (remaining > 0) {
                        int min = Math.min(maxRequired, remaining);
                        copyToOutput(position, min);
                        this.remainingToCopy -= min;
                        position += min;
                    } else {
                        int skip;
                        // The period search runs on audio reduced to about 4 kHz; at 44100 Hz,
                        // skip is 11.
                        if (sampleRate > 4000) {
                            skip = sampleRate / 4000;
                        } else {
                            skip = 1;
                        }
                        int maxPeriod = this.maxPeriod;
                        int minPeriod = this.minPeriod;
                        int period;
                        int channels;
                        findPeriod: {
                            // Only mono input at skip 1 is searched directly; every other case is
                            // downsampled first and searched in the reduced buffer.
                            if (channelCount == 1) {
                                if (skip == 1) {
                                    period = buffers.findPitchPeriod(position, minPeriod, maxPeriod);
                                    channels = 1;
                                    break findPeriod;
                                }
                                channels = 1;
                            } else {
                                channels = channelCount;
                            }
                            buffers.downsample(position, skip);
                            int downsampledMax = maxPeriod / skip;
                            period = buffers.findDownsampledPeriod(minPeriod / skip, downsampledMax);
                            if (skip != 1) {
                                // Refine the period around the coarse estimate.
                                int scaled = period * skip;
                                // The fine search covers four skips on either side of the scaled
                                // estimate, kept within the original range. A coarse 20 at skip 11
                                // gives 220, so the search runs from 176 to 264.
                                int margin = skip * 4;
                                int low = scaled - margin;
                                if (low >= minPeriod) {
                                    minPeriod = low;
                                }
                                int high = scaled + margin;
                                if (high <= maxPeriod) {
                                    maxPeriod = high;
                                }
                                if (channels == 1) {
                                    period = buffers.findPitchPeriod(position, minPeriod, maxPeriod);
                                } else {
                                    buffers.downsample(position, 1);
                                    period = buffers.findDownsampledPeriod(minPeriod, maxPeriod);
                                }
                            }
                        }
                        int usedPeriod;
                        // The strategy may keep the last period, but previousPeriod still records
                        // the new estimate.
                        if (buffers.usePreviousPeriod()) {
                            usedPeriod = this.previousPeriod;
                        } else {
                            usedPeriod = period;
                        }
                        int nextPosition = position + usedPeriod;
                        buffers.updatePeriodStats();
                        this.previousPeriod = period;
                        double periodValue = usedPeriod;
                        double error = this.accumulatedError;
                        // Speeding up. When the ratio is at least 2, two periods are blended into
                        // fewer frames: at ratio 3 and period 200, 100 frames are written while
                        // the position advances 300. Between 1 and 2, a whole period is blended
                        // and the rest is copied unchanged: at ratio 1.5, 200 frames are blended
                        // and remainingToCopy becomes 200, giving 400 output for 600 input.
                        if (ratio > 1.0) {
                            double excess = ratio + -1.0;
                            int newFrames;
                            if (ratio >= 2.0) {
                                double exact = periodValue / excess + error;
                                newFrames = (int) Math.round(exact);
                                this.accumulatedError = exact - newFrames;
                            } else {
                                double exact = (2.0 - ratio) * periodValue / excess + error;
                                this.accumulatedError = exact - (this.remainingToCopy = (int) Math.round(exact));
                                newFrames = usedPeriod;
                            }
                            buffers.ensureOutputCapacity(newFrames);
                            buffers.overlapAdd(newFrames, channels, this.outputFrameCount, position, nextPosition);
                            this.outputFrameCount += newFrames;
                            position = usedPeriod + newFrames + position;
                        } else {
                            // Slowing down. At ratio 0.25 and period 300, 100 extra frames are
                            // made, so 400 are output while the position advances 100. At ratio
                            // 0.75 and period 200, remainingToCopy becomes 400, giving 800 output
                            // for 600 input.
                            double shortfall = 1.0 - ratio;
                            int newFrames;
                            if (ratio < 0.5) {
                                double exact = periodValue * ratio / shortfall + error;
                                newFrames = (int) Math.round(exact);
                                this.accumulatedError = exact - newFrames;
                            } else {
                                double exact = (ratio + ratio + -1.0) * periodValue / shortfall + error;
                                this.accumulatedError = exact - (this.remainingToCopy = (int) Math.round(exact));
                                newFrames = usedPeriod;
                            }
                            int total = usedPeriod + newFrames;
                            buffers.ensureOutputCapacity(total);
                            // The period is copied unchanged and a blended period follows it, so
                            // that stretch of audio is repeated.
                            System.arraycopy(buffers.getInputBuffer(), position * channels, buffers.getOutputBuffer(),
                                    this.outputFrameCount * channels, usedPeriod * channels);
                            buffers.overlapAdd(newFrames, channels, this.outputFrameCount + usedPeriod, nextPosition, position);
                            this.outputFrameCount += total;
                            position += newFrames;
                        }
                    }
                } while (position + maxRequired <= inputFrames);
                // Unconsumed input is moved to the buffer front so the next call continues from
                // it.
                int leftover = this.inputFrameCount - position;
                System.arraycopy(buffers.getInputBuffer(), position * channelCount, buffers.getInputBuffer(), 0,
                        leftover * channelCount);
                this.inputFrameCount = leftover;
            }
        }
        // Resampling runs only when rate times pitch differs from 1 and this flush produced
        // output.
        float rateFactor = rate * pitch;
        if (rateFactor != 1.0F && this.outputFrameCount != originalOutputFrameCount) {
            long newRate = (long) (sampleRate / rateFactor);
            long oldRate = sampleRate;
            // Reduce both rates by their common powers of two.
            for (; newRate != 0L && oldRate != 0L && newRate % 2L == 0L && oldRate % 2L == 0L; newRate /= 2L, oldRate /= 2L) {}
            int frames = this.outputFrameCount - originalOutputFrameCount;
            buffers.ensurePitchCapacity(frames);
            // The new output is moved into the pitch buffer and the output count is rolled back,
            // so the resampled frames replace it.
            System.arraycopy(buffers.getOutputBuffer(), originalOutputFrameCount * channelCount, buffers.getPitchBuffer(),
                    this.pitchFrameCount * channelCount, frames * channelCount);
            this.outputFrameCount = originalOutputFrameCount;
            this.pitchFrameCount += frames;
            int index = 0;
            int lastIndex;
            while (true) {
                lastIndex = this.pitchFrameCount - 1;
                if (index >= lastIndex) {
                    break;
                }
                int nextOld;
                long nextOldPosition;
                long newPosition;
                // Emits interpolated frames between pitch-buffer frames index and index+1 while
                // the new-rate position, scaled by the rate ratio, lags the next old-rate
                // position.
                while (true) {
                    nextOld = oldRatePosition + 1;
                    nextOldPosition = nextOld;
                    newPosition = newRatePosition;
                    if (nextOldPosition * newRate <= newPosition * oldRate) {
                        break;
                    }
                    buffers.ensureOutputCapacity(1);
                    buffers.interpolateFrame(index, oldRate, newRate);
                    newRatePosition++;
                    this.outputFrameCount++;
                }
                oldRatePosition = nextOld;
                // After oldRate old frames, newRate frames have been emitted, so both counters
                // restart at zero; this equality is passed to zzguk.f.
                if (nextOldPosition == oldRate) {
                    oldRatePosition = 0;
                    zzguk.f(newPosition == newRate);
                    newRatePosition = 0;
                }
                index++;
            }
            // The last frame is kept because the next flush needs it as the left neighbour for
            // interpolation.
            if (lastIndex != 0) {
                System.arraycopy(buffers.getPitchBuffer(), lastIndex * channelCount, buffers.getPitchBuffer(), 0,
                        (this.pitchFrameCount - lastIndex) * channelCount);
                this.pitchFrameCount -= lastIndex;
            }
            return;
        }
    }
}
