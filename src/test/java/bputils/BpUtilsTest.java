package bputils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

import stepcounter.pedometer.stepstracker.bp.core.data.BpStandard;

/** Job 8: a blood-pressure reading's class under the standard in use, the most severe range that holds. */
@RunWith(JUnit4.class)
public class BpUtilsTest {

    @Test
    public void readingsTakeTheMostSevereRangeThatHolds() {
        assertEquals(5, BpUtils.classify(185, 125, BpStandard.AHA));
        assertEquals(4, BpUtils.classify(145, 85, BpStandard.AHA));
        assertEquals(3, BpUtils.classify(135, 70, BpStandard.AHA));
        assertEquals(2, BpUtils.classify(125, 70, BpStandard.AHA));
        assertEquals(1, BpUtils.classify(110, 70, BpStandard.AHA));
        assertEquals(0, BpUtils.classify(85, 55, BpStandard.AHA));

        assertEquals(12, BpUtils.classify(185, 70, BpStandard.ESH));
        assertEquals(11, BpUtils.classify(165, 95, BpStandard.ESH));
        assertEquals(9, BpUtils.classify(110, 86, BpStandard.ESH));
        assertEquals(8, BpUtils.classify(125, 70, BpStandard.ESH));
        assertEquals(7, BpUtils.classify(110, 70, BpStandard.ESH));
        assertEquals(6, BpUtils.classify(85, 55, BpStandard.ESH));
    }
}
