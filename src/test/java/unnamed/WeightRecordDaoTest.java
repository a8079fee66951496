package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 11: weights logged one a day (day keys), read back in date order, a day's new weight replacing the old. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeightRecordDaoTest {

    private static WeightRecord weight(long dayKey, float kg) {
        WeightRecord record = new WeightRecord();
        record.date = dayKey;
        record.weight = kg;
        record.modifyTime = 1000L;
        return record;
    }

    @Test
    public void weightsAreOneADayInDateOrder() {
        WeightRecordDao dao = new WeightRecordDao(RuntimeEnvironment.getApplication());
        assertEquals(3, dao.insertAll(Arrays.asList(weight(20240316, 70.5f), weight(20240314, 71.2f), weight(20240315, 71f))));
        assertEquals(1, dao.insertAll(Arrays.asList(weight(20240314, 70.1f))));

        List<WeightRecord> records = dao.getAll();
        assertEquals(3, records.size());
        assertEquals(20240314, records.get(0).date);
        assertEquals(70.1f, records.get(0).weight, 0f);
        assertEquals(20240316, records.get(2).date);
        assertEquals(70.5f, records.get(2).weight, 0f);
        assertEquals(1000L, records.get(2).modifyTime);
    }

    /**
     * The weight log and the calorie goal take a day's weight as the last one logged on or before it
     * (WeightRecordsKt.findRecordBefore); the log's editor finds a day's own record; a logged time counts as its day.
     */
    @Test
    public void aDaysWeightIsTheLastOneLoggedOnOrBeforeIt() {
        Application app = RuntimeEnvironment.getApplication();
        java.util.Calendar noon = java.util.Calendar.getInstance();
        noon.set(2024, java.util.Calendar.MARCH, 14, 12, 0);
        WeightRecordsKt.insertRecord(app, noon.getTimeInMillis(), 72f);   // as LogWeightDialog saves a picked time
        WeightRecordsKt.insertRecord(app, 20240320L, 71f);                // as the profile guide saves today's key
        WeightRecordsKt.insertRecord(app, 20240320L, 70.5f);              // the same day again replaces it

        assertEquals(70.5f, WeightRecordsKt.findRecordBefore(app, 20240320L).weight, 0f);
        assertEquals(72f, WeightRecordsKt.findRecordBefore(app, 20240319L).weight, 0f);
        assertEquals(20240314L, WeightRecordsKt.findRecordBefore(app, 20240314L).date);
        assertNull(WeightRecordsKt.findRecordBefore(app, 20240313L));
        assertEquals(72f, WeightRecordsKt.findRecordOnDate(app, 20240314L).weight, 0f);
        assertNull(WeightRecordsKt.findRecordOnDate(app, 20240315L));
        assertEquals(2L, WeightRecordsKt.getRecordCount(app));
        double[] range = WeightRecordsKt.getWeightRange(app);
        assertEquals(72.0, range[0], 1e-6);
        assertEquals(70.5, range[1], 1e-6);
    }
}
