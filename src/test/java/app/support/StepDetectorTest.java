package app.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Job 1: sensor events turned into steps as CounterStepService.onSensorChanged feeds them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepDetectorTest {

    private static SensorEvent event(Sensor sensor, long millis, float... values) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(values).setTimestamp(millis * 1000000L).build();
    }

    @Test
    public void stepCounterTotalsBecomeStepsAcrossAReboot() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        StepDetector detector = new StepDetector(-1);
        detector.setSensorType(Sensor.TYPE_STEP_COUNTER);
        assertEquals(0, detector.processStepSensor(counter, event(counter, 1000, 5000f), false).steps);
        StepDetector.StepEvent walked = detector.processStepSensor(counter, event(counter, 7000, 5012f), false);
        assertEquals(12, walked.steps);
        assertEquals(5012, walked.counter);
        assertEquals(6000, walked.duration);
        // the counter starts again from 0 after a reboot
        assertEquals(0, detector.processStepSensor(counter, event(counter, 8000, 3f), false).steps);
        assertEquals(7, detector.processStepSensor(counter, event(counter, 9000, 10f), false).steps);
    }

    @Test
    public void stepDetectorCountsSingleStepsUnlessTheCounterDecides() {
        Sensor stepDetector = ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR);
        StepDetector detector = new StepDetector(-1);
        detector.setSensorType(Sensor.TYPE_STEP_DETECTOR);
        StepDetector.StepEvent step = detector.processStepSensor(stepDetector, event(stepDetector, 1000, 1f), true);
        assertEquals(1, step.steps);
        assertEquals(-1, step.counter);
        detector.setSensorType(Sensor.TYPE_STEP_COUNTER);
        assertNull(detector.processStepSensor(stepDetector, event(stepDetector, 1500, 1f), true));
    }

    /** Steps found in 10 s of accelerometer data at 50 Hz whose magnitude swings by amplitude at hz. */
    private static int accelerometerSteps(double hz, double amplitude) {
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        StepDetector detector = new StepDetector(-1);
        detector.setSensorType(Sensor.TYPE_ACCELEROMETER);
        detector.setSensitivity(10f);   // the service's value for the default level, 2
        assertTrue(detector.isAccelerometerMode());
        int steps = 0;
        for (long t = 20; t <= 10000; t += 20) {
            float z = (float) (9.81 + amplitude * Math.sin(2 * Math.PI * hz * t / 1000.0));
            StepDetector.StepEvent step = detector.processAccelerometer(accelerometer, event(accelerometer, t, 0f, 0f, z));
            if (step != null) {
                assertTrue(steps == 0 || step.duration > 250);
                steps += step.steps;
            }
        }
        return steps;
    }

    @Test
    public void accelerometerPeaksAreStepsAboveTheThresholdAndAQuarterSecondApart() {
        assertEquals(20, accelerometerSteps(2, 3), 1);
        assertEquals(0, accelerometerSteps(2, 1));
        assertTrue(accelerometerSteps(8, 3) <= 40);
    }
}
