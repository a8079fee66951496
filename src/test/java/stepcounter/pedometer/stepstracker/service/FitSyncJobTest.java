package stepcounter.pedometer.stepstracker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.backup.DailyUsage;
import app.data.DateUtils;
import app.data.StepStore;
import util.AppHelper;

/** Part 11, job 25: the Google Fit upload of the stored hours, with no Google account (sign-in is a stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FitSyncJobTest {

    private final Application ctx = RuntimeEnvironment.getApplication();

    // SyncManager.sync starts GoogleFitSyncService only for a signed-in account, which the sign-in stand-in never
    // has; it is started here as the manifest lets the system start it. Its worker scans the stored days from its cursor and sends one
    // session per hour with steps; with no account the Fit stand-in fails the insert as Fit would, and the run
    // ends: the service stops itself and the cursor stays where it was. (The stored hours come back empty,
    // StepInfo.java:263, so today it ends at "no data" before any insert: tests2.md.)
    @Test
    public void aFitSyncWithNoAccountEndsAndKeepsItsCursor() throws Exception {
        DailyUsage today = new DailyUsage(ctx, -1L, DateUtils.today(), null);
        today.resetHour(ctx, 10, 1500);
        StepStore.save(ctx, today);
        String cursorKey = codec.StringDecoder.decode("GGUNXxVvBmcCZThmD3QwZAZ0VF9abypy", "testflag");

        ServiceController<GoogleFitSyncService> controller = Robolectric.buildService(GoogleFitSyncService.class).create();
        GoogleFitSyncService service = controller.get();
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !shadowOf(service).isStoppedBySelf(); ) {
            Thread.sleep(20);   // the worker thread scans the days
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(0L, AppHelper.getLong(ctx, cursorKey, 0L));
        controller.destroy();
    }
}
