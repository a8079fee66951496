package stepcounter.pedometer.stepstracker.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;


import app.data.PedometerDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 1: the day rows of steps that the step service and the screens share through the provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PedometerStepProviderTest {

    private static ContentValues day(long date, int steps, String hours) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("steps", steps);
        values.put("hours", hours);
        return values;
    }

    @Test
    public void daysAreStoredUpdatedAndReadBackAsStepDatabaseDoes() {
        Robolectric.setupContentProvider(PedometerStepProvider.class, "stepcounter.pedometer.stepstracker.PROVIDER");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = PedometerStepProvider.CONTENT_URI;

        // insertOrUpdateStep: update the day's row, insert it when there is none
        assertEquals(0, resolver.update(uri, day(20240315, 1200, "[1200]"), "date=20240315", null));
        Uri row = resolver.insert(uri, day(20240315, 1200, "[1200]"));
        assertEquals("1", row.getLastPathSegment());
        assertEquals(1, resolver.update(uri, day(20240315, 3400, "[1200,2200]"), "date=20240315", null));
        assertEquals(2, resolver.bulkInsert(uri, new ContentValues[]{day(20240313, 500, "[]"), day(20240314, 800, "[]")}));

        try (Cursor cursor = resolver.query(uri, null, "date>=20240314 AND date<=20240315", null, "date DESC")) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            assertEquals(20240315, cursor.getLong(cursor.getColumnIndex("date")));
            assertEquals(3400, cursor.getInt(cursor.getColumnIndex("steps")));
            assertEquals("[1200,2200]", cursor.getString(cursor.getColumnIndex("hours")));
            cursor.moveToNext();
            assertEquals(20240314, cursor.getLong(cursor.getColumnIndex("date")));
        }

        // deleteAllSteps
        assertEquals(3, resolver.delete(uri, null, null));
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertEquals(0, cursor.getCount());
        }
    }

    @Test
    public void daysStoredBeforeTheMoveToDeviceStorageAreKept() {
        Application app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = new PedometerDbHelper(app, "pedometer.db", null, 1).getWritableDatabase();
        old.insert("pedometer", null, day(20240301, 4321, "[]"));
        old.close();

        PedometerStepProvider provider = Robolectric.setupContentProvider(
                PedometerStepProvider.class, "stepcounter.pedometer.stepstracker.PROVIDER");
        try (Cursor cursor = provider.query(PedometerStepProvider.CONTENT_URI, new String[]{"steps"}, "date=20240301", null, null)) {
            cursor.moveToFirst();
            assertEquals(4321, cursor.getInt(0));
        }
        assertFalse(app.getDatabasePath("pedometer.db").exists());
    }

    @Test
    public void unknownUrisAreRefused() {
        PedometerStepProvider provider = Robolectric.setupContentProvider(
                PedometerStepProvider.class, "stepcounter.pedometer.stepstracker.PROVIDER");
        Uri item = Uri.withAppendedPath(PedometerStepProvider.CONTENT_URI, "7");
        assertEquals("pedometer", provider.getType(PedometerStepProvider.CONTENT_URI));
        assertEquals("", provider.getType(item));
        assertEquals(0, provider.bulkInsert(item, new ContentValues[]{day(20240315, 1, "[]")}));
        try {
            provider.insert(item, day(20240315, 1, "[]"));
            fail();
        } catch (SQLException expected) {
        }
        try {
            provider.query(item, null, null, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            provider.update(item, day(20240315, 1, "[]"), null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            provider.delete(item, null, null);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
