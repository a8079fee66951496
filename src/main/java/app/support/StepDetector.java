package app.support;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

// Turns the step sensors' events into step events for CounterStepService: the step counter's running
// total, the step detector's single steps, or, with neither sensor, steps found in accelerometer data.
public class StepDetector {

    // what one sensor event added
    public static class StepEvent {
        public int counter = -1;        // the step counter's total, -1 when the event carries a step delta
        public int steps;               // steps added by this event
        public int duration;            // ms since the previous event
        public int interval;            // ms between the events (the calculator may replace it)
        public int stepType;            // the counter value the calculator compares
        public int carriedDuration;
        public int bufferedDuration;

        public StepEvent(int counter, int steps, int duration) {
            this.counter = counter;
            this.steps = steps;
            this.duration = duration;
            this.interval = duration;
            this.stepType = counter;
        }
    }

    private int lastCounter;
    private long lastEventNanos;
    private float sensitivity = 2.96f;
    private boolean autoCalibrate = true;
    private int sensorType;
    private final StringBuilder log = new StringBuilder();

    // accelerometer peak detection state
    private float gravity = 9.81f;
    private float lastMagnitude;
    private boolean rising;
    private long lastStepNanos;
    private int accelerometerSteps;

    public StepDetector(int baseCounter) {
        lastCounter = baseCounter;
    }

    public void setSensitivity(float sensitivity) {
        if (sensitivity > 0) this.sensitivity = sensitivity;
    }

    public void setAutoCalibrate(boolean autoCalibrate) {
        this.autoCalibrate = autoCalibrate;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    public boolean isAccelerometerMode() {
        return sensorType == Sensor.TYPE_ACCELEROMETER;
    }

    public int getSensorValue(SensorEvent event) {
        return event.values == null || event.values.length == 0 ? 0 : (int) event.values[0];
    }

    private int sinceLast(long nanos) {
        int ms = lastEventNanos == 0 || nanos < lastEventNanos ? 0 : (int) ((nanos - lastEventNanos) / 1000000L);
        lastEventNanos = nanos;
        return ms;
    }

    // a step counter or step detector event; with both sensors on, the counter's total decides
    public StepEvent processStepSensor(Sensor sensor, SensorEvent event, boolean secondarySensorOn) {
        int type = sensor != null ? sensor.getType() : sensorType;
        if (type == Sensor.TYPE_STEP_COUNTER) {
            int total = getSensorValue(event);
            int steps = lastCounter < 0 || total < lastCounter ? 0 : total - lastCounter;
            lastCounter = total;
            return new StepEvent(total, steps, sinceLast(event.timestamp));
        }
        if (type == Sensor.TYPE_STEP_DETECTOR) {
            if (secondarySensorOn && sensorType == Sensor.TYPE_STEP_COUNTER) {
                return null;
            }
            int steps = Math.max(1, getSensorValue(event));
            return new StepEvent(-1, steps, sinceLast(event.timestamp));
        }
        return null;
    }

    // a step is a peak of the acceleration's magnitude above gravity by more than the sensitivity's threshold,
    // at least 250 ms after the last one; the service's sensitivity grows as the level falls (15 for the lowest
    // level, 10 for the default, 1.1 for the highest), and so does the threshold
    public StepEvent processAccelerometer(Sensor sensor, SensorEvent event) {
        if (event.values == null || event.values.length < 3) return null;
        float x = event.values[0], y = event.values[1], z = event.values[2];
        float magnitude = (float) Math.sqrt(x * x + y * y + z * z);
        if (autoCalibrate) {
            gravity = gravity * 0.98f + magnitude * 0.02f;
        }
        float threshold = sensitivity * 0.15f;
        StepEvent result = null;
        if (magnitude < lastMagnitude && rising && lastMagnitude - gravity > threshold
                && event.timestamp - lastStepNanos > 250000000L) {
            int duration = lastStepNanos == 0 ? 0 : (int) ((event.timestamp - lastStepNanos) / 1000000L);
            lastStepNanos = event.timestamp;
            accelerometerSteps++;
            result = new StepEvent(-1, 1, duration);
        }
        rising = magnitude > lastMagnitude;
        lastMagnitude = magnitude;
        return result;
    }

    public String getDebugInfo(Context context) {
        return "type " + sensorType + ", sensitivity " + sensitivity + ", gravity " + gravity
                + ", steps " + accelerometerSteps;
    }

    public String takeLog() {
        String text = log.toString();
        log.setLength(0);
        return text;
    }
}
