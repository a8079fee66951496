package unnamed;

import static org.junit.Assert.assertEquals;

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
}
