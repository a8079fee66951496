package app.heartrate.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.hr.core.db.HeartRateInfo;
import stepcounter.pedometer.stepstracker.hr.core.extension.HearRateInfoExtResultBpmDescList1Kt;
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

    /** What the result page says about an adult's rate (HeartRateResultView's analysis [0] and suggestion [2]). */
    @Test
    public void adultRateIsSlowBelow60NormalTo100AndRestfulTo85() {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        assertEquals(java.util.Arrays.asList(context.getString(R.string.str_7f1204eb, 59), "", context.getString(R.string.str_7f120652)),
                texts(context, 59));
        assertEquals(java.util.Arrays.asList(context.getString(R.string.str_7f1204ec, 60), "", context.getString(R.string.str_7f120298)),
                texts(context, 60));
        assertEquals(context.getString(R.string.str_7f120298), texts(context, 85).get(2));
        assertEquals(context.getString(R.string.str_7f120299), texts(context, 86).get(2));
        assertEquals(context.getString(R.string.str_7f1204ec, 100), texts(context, 100).get(0));
        assertEquals(context.getString(R.string.str_7f120299), texts(context, 100).get(2));
        assertEquals(java.util.Arrays.asList(context.getString(R.string.str_7f1204ed, 101), "", context.getString(R.string.str_7f120620)),
                texts(context, 101));
    }

    private static java.util.List<String> texts(android.content.Context context, int bpm) {
        HeartRateInfo info = new HeartRateInfo();
        info.setAge(30);
        info.setBpm(bpm);
        return HearRateInfoExtResultBpmDescList1Kt.resultBpmDescList1(info, context);
    }
}
