package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;


import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 6: cups of water logged, corrected, restored and counted through the water records table. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaterRecordDaoTest {

    private static WaterRecord cup(long time, double amount, int state) {
        WaterRecord record = new WaterRecord();
        record.addTime = time;
        record.modifyTime = time;
        record.waterAmount = amount;
        record.state = state;
        return record;
    }

    @Test
    public void cupsAreLoggedUpdatedAndReadBackByTime() {
        WaterRecordDao dao = new WaterRecordDao(RuntimeEnvironment.getApplication());
        WaterRecord first = cup(1000L, 250.0, 0);
        first.extraText = "note";
        first.extraFloat = 1.5f;
        assertTrue(dao.insert(first));
        assertTrue(dao.insert(cup(2000L, 300.0, 0)));
        // a second cup at the same moment is refused; the drink screen updates that moment's record instead
        assertEquals(false, dao.insert(cup(2000L, 100.0, 0)));
        WaterRecord second = dao.queryByTimeRange(2000L, 2000L).get(0);
        second.waterAmount = 350.0;
        assertTrue(dao.update(second));
        assertTrue(second.modifyTime > 2000L);

        List<WaterRecord> day = dao.queryByTimeRange(0L, 5000L);
        assertEquals(2, day.size());
        assertEquals(250.0, day.get(0).waterAmount, 0.0);
        assertEquals("note", day.get(0).extraText);
        assertEquals(1.5f, day.get(0).extraFloat, 0f);
        assertEquals(350.0, day.get(1).waterAmount, 0.0);
        assertEquals(1, dao.queryByTimeRange(1500L, 5000L).size());
        assertEquals(false, dao.update(cup(9000L, 1.0, 0)));
    }

    @Test
    public void restoredRecordsReplaceByTimeAndDeletedOnesAreNotCounted() {
        WaterRecordDao dao = new WaterRecordDao(RuntimeEnvironment.getApplication());
        dao.insert(cup(1000L, 250.0, 0));
        assertEquals(3, dao.insertAll(Arrays.asList(cup(1000L, 200.0, 0), cup(3000L, 300.0, 1), cup(5000L, 500.0, 0))));
        assertEquals(3, dao.getAll().size());
        assertEquals(200.0, dao.queryByTimeRange(1000L, 1000L).get(0).waterAmount, 0.0);

        assertEquals(2, dao.countRecords(-1L, -1L, false));
        assertEquals(3, dao.countRecords(-1L, -1L, true));
        assertEquals(1, dao.countRecords(2000L, 6000L, false));
        assertEquals(2, dao.countRecords(2000L, 6000L, true));
        assertEquals(5000L, dao.getLatestTime(-1L, -1L, true));
        assertEquals(3000L, dao.getLatestTime(-1L, 4000L, true));
        assertEquals(1000L, dao.getLatestTime(-1L, 4000L, false));
    }

    @Test
    public void recordsAreCountedFromOneOpenBound() {
        WaterRecordDao dao = new WaterRecordDao(RuntimeEnvironment.getApplication());
        dao.insertAll(Arrays.asList(cup(1000L, 200.0, 0), cup(3000L, 300.0, 0), cup(5000L, 500.0, 0)));

        assertEquals(2, dao.countRecords(2000L, -1L, false));
        assertEquals(2, dao.countRecords(-1L, 4000L, true));
    }
}
