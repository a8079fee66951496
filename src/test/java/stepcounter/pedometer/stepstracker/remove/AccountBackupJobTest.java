package stepcounter.pedometer.stepstracker.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.backup.DailyUsage;
import app.data.DateUtils;
import app.data.StepStore;
import stepcounter.pedometer.stepstracker.R;
import stepcounter.pedometer.stepstracker.datastore.BaseDataStore;
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore;
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore;
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore;
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore;
import stepcounter.pedometer.stepstracker.datastore.UserDataStore;
import stepcounter.pedometer.stepstracker.service.DriveSyncDataService;
import unnamed.StepUtils;
import unnamed.WaterRecord;
import unnamed.WaterRecordDao;
import unnamed.WeightRecord;
import unnamed.WeightRecordDao;

/** Part 11: delete my data (job 26) from the manage-account screen; Drive backup (job 24) with no signed-in account. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountBackupJobTest {

    private final Application ctx = RuntimeEnvironment.getApplication();

    /** Each test starts on its own application's settings files (the stores cache the first context they see). */
    @Before
    public void useThisTestsSettingsFiles() {
        StepUtils.deviceContext = null;
        for (BaseDataStore store : new BaseDataStore[]{StepsDataStore.INSTANCE, UserDataStore.INSTANCE,
                SettingsDataStore.INSTANCE, ConfigDataStore.INSTANCE, SessionDataStore.INSTANCE}) {
            store.prefsCache = null;
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void deleteMyDataRemovesStepsWaterWeightAndSettingsAndClosesTheScreen() throws Exception {
        long today = DateUtils.today();
        StepStore.save(ctx, new DailyUsage(ctx, -1L, today, null));
        app.data.StepRecordManager.getInstance(ctx).repair(ctx, null);   // the days held for the screens, as the splash loads them
        WaterRecord cup = new WaterRecord();
        cup.addTime = 1000L;
        cup.waterAmount = 250.0;
        new WaterRecordDao(ctx).insert(cup);
        WeightRecord weight = new WeightRecord();
        weight.date = 20260301;
        weight.weight = 70f;
        new WeightRecordDao(ctx).insertAll(Collections.singletonList(weight));
        File databases = ctx.getDatabasePath("x").getParentFile();
        assertTrue(databases.list().length > 0);
        StepUtils.getSettingsStore(ctx).saveDataWithCommit(ctx, "key_first_version", 100, true);

        ActivityController<ManageAccountActivity> controller = Robolectric.buildActivity(ManageAccountActivity.class,
                new Intent(ctx, ManageAccountActivity.class)).setup();
        ManageAccountActivity screen = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));   // the row drops taps in the first 500 ms of uptime
        screen.findViewById(R.id.ll_delete_data).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof DeleteDataDialogFragment);
        dialog.requireView().findViewById(R.id.tv_delete).performClick();
        idleUntil(screen::isFinishing);

        assertTrue(screen.isFinishing());
        // the step database (device-protected storage, PedometerStepProvider) is gone, and what the screens read is
        // empty: the day through the provider's open database and in the days held for the screens (the file alone
        // going left it on every screen), the cups and the weights
        assertFalse(ctx.createDeviceProtectedStorageContext().getDatabasePath("pedometer.db").exists());
        assertEquals(0, StepStore.count(ctx));
        assertTrue(unnamed.StepHistoryManager.getHistory().isEmpty());
        assertTrue(new WaterRecordDao(ctx).getAll().isEmpty() && new WeightRecordDao(ctx).getAll().isEmpty());
        // the settings start over, marked as removed
        assertEquals(132, (int) (Integer) StepUtils.getSettingsStore(ctx).readData(ctx, "key_first_version", 0));
        assertEquals(Boolean.TRUE, StepUtils.getSettingsStore(ctx).readData(ctx, "key_do_remove_data", false));
        controller.destroy();   // its receiver (action "") would take any later "" broadcast as a delete request
    }

    // MainActivity starts the sync service; with no Firebase user and no sign-in helper bound it stops itself.
    // Its result broadcast has the action "" of its own stop request (hidden), so on the device it stops again until
    // destroyed; here it is destroyed at its first stop (runOneTask, as idling would go round that loop for ever).
    @Test
    public void driveBackupWithNoSignedInAccountStops() throws Exception {
        ServiceController<DriveSyncDataService> controller = Robolectric.buildService(DriveSyncDataService.class,
                new Intent(ctx, DriveSyncDataService.class)).create().startCommand(0, 1);
        DriveSyncDataService service = controller.get();
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end && !shadowOf(service).isStoppedBySelf(); ) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
            } else {
                Thread.sleep(10);   // syncData checks the account on a thread of its own
            }
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(app.support.StepUtils.driveSyncRunning);
    }
}
