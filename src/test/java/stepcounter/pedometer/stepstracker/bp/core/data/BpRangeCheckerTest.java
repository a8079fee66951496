package stepcounter.pedometer.stepstracker.bp.core.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.JUnit4;

/** Job 8: the blood-pressure ranges a reading is classified by (kinds 0-5 AHA, 6-12 ESH). */
@RunWith(JUnit4.class)
public class BpRangeCheckerTest {

    private static boolean in(int kind, int systolic, int diastolic) {
        return (Boolean) new BpRangeChecker(kind).invoke(systolic, diastolic);
    }

    @Test
    public void ahaRangesHoldAtTheirEdges() {
        assertEquals(true, in(1, 90, 60));
        assertEquals(false, in(1, 120, 70));
        assertEquals(false, in(1, 110, 80));
        assertEquals(true, in(2, 129, 79));
        assertEquals(false, in(2, 130, 70));
        assertEquals(false, in(2, 125, 59));
        assertEquals(true, in(3, 130, 60));
        assertEquals(true, in(3, 110, 80));
        assertEquals(false, in(3, 129, 79));
        assertEquals(true, in(4, 140, 70));
        assertEquals(true, in(4, 120, 90));
        assertEquals(false, in(4, 139, 89));
        assertEquals(true, in(5, 181, 80));
        assertEquals(true, in(5, 150, 121));
        assertEquals(false, in(5, 180, 120));
        // low is what no other AHA range holds: its checker itself matches nothing
        assertEquals(false, in(0, 80, 50));
    }

    @Test
    public void eshRangesHoldAtTheirEdges() {
        assertEquals(true, in(6, 89, 70));
        assertEquals(true, in(6, 100, 59));
        assertEquals(false, in(6, 90, 60));
        assertEquals(false, in(7, 110, 70));
        assertEquals(true, in(8, 120, 70));
        assertEquals(false, in(8, 119, 79));
        assertEquals(true, in(9, 110, 85));
        assertEquals(false, in(9, 129, 84));
        assertEquals(true, in(10, 140, 70));
        assertEquals(false, in(10, 139, 89));
        assertEquals(true, in(11, 120, 100));
        assertEquals(false, in(11, 159, 99));
        assertEquals(true, in(12, 180, 70));
        assertEquals(true, in(12, 120, 110));
        assertEquals(false, in(12, 179, 109));
    }
}
