package app.heartrate.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.HrvResult;

/** Job 7: the HRV the measure screen stores with a heart-rate record, from the beat intervals of the measurement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeartRateCalculatorTest {

    @Test
    public void hrvComesFromPlausibleIntervalsAndIsStoredAsJson() {
        HeartRateCalculator.Result result = HeartRateCalculator.calculate(75, 1, 30,
                Arrays.asList(800f, 100f, 820f, 780f, 2500f, 800f));
        assertEquals("800.0,820.0,780.0,800.0", HeartRateCalculator.getHrvRawString(result));
        HrvResult hrv = HrvResult.fromJson(HeartRateCalculator.getHrvSummary(result));
        // successive differences 20, -40, 20: RMSSD sqrt(2400 / 3); SDNN sqrt(800 / 4)
        assertEquals(Math.sqrt(800), hrv.getHrv(), 1e-6);
        assertEquals(Math.sqrt(200), hrv.getSdnn(), 1e-6);
        assertEquals(72, hrv.getStress());
        // the SDNN norm at 30 is 55 ms
        assertEquals(100 * Math.sqrt(200) / 55, hrv.getEnergy(), 1e-6);

        HeartRateCalculator.Result tooFew = HeartRateCalculator.calculate(75, 1, 30, Arrays.asList(800f, 3000f, 810f));
        assertNull(tooFew.getHrv());
        assertEquals("", HeartRateCalculator.getHrvSummary(tooFew));
    }
}
