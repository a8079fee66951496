package app.support;

// Statistics of the accelerometer step algorithm that the step service logs when one is ready.
public final class SampleRecorder {

    public static final class Sample {
        public int stepCount;
        public float amplitude;
        public int noiseCount;
        public int countN;
        public int peakCount;
        public int events;
        public int countG;
        public int countJ;
        public int skips;

        @Override
        public String toString() {
            return "steps " + stepCount + ", amplitude " + amplitude + ", noise " + noiseCount + ", n " + countN
                    + ", peaks " + peakCount + ", events " + events + ", g " + countG + ", j " + countJ
                    + ", skips " + skips;
        }
    }

    private static Sample pending;

    private SampleRecorder() {
    }


    public static synchronized boolean hasSample() {
        return pending != null;
    }

    public static synchronized Sample takeSample() {
        Sample sample = pending;
        pending = null;
        return sample;
    }
}
