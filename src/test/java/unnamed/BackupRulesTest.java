package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.backup.BackupManager;
import app.signin.BackupPaths;
import stepcounter.pedometer.stepbackup.StepBackup;
import stepcounter.pedometer.stepstracker.drinkwater.backup.BackupWater;
import stepcounter.pedometer.stepstracker.model.ConfigItem;
import stepcounter.pedometer.stepstracker.model.StepInfo;
import stepcounter.pedometer.stepstracker.weight.backup.BackupWeight;

/** Part 11, job 24: what the Drive backup is built from, and the day backup that keeps a failed step write. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackupRulesTest {

    private final Application ctx = RuntimeEnvironment.getApplication();

    /** StepBackup does its file work on its own executor; wait for what was queued so far. */
    private static void drainBackupExecutor() throws Exception {
        BackupExecutors.EXECUTOR.submit(() -> { }).get(5, TimeUnit.SECONDS);
    }

    // The service's sync (DriveSyncDataService.restoreData -> BackupManager) takes BackupData.loadFromDevice: the stored step
    // days, the water cups and the weights. StepDatabase.insertOrUpdateStep hands each day write to StepBackup,
    // which keeps the day in a file while its database write fails (it does here: StepDatabase's column names are
    // hidden), so the day still reaches the backup; a later successful write of the day drops the kept copy.
    @Test
    public void theBackupHoldsTheSavedDayTheCupsAndTheWeights() throws Exception {
        long day = app.data.DateUtils.today();
        StepInfo info = new StepInfo(-1L, day, null);
        info.resetHour(ctx, 10, 4321);
        StepDatabase.insertOrUpdateStep(ctx, info, false);   // as StepDatabase.recordStep saves a day
        drainBackupExecutor();
        WaterRecord cup = new WaterRecord();
        cup.addTime = 5000L;
        cup.waterAmount = 250.0;
        new WaterRecordDao(ctx).insert(cup);
        WeightRecord weight = new WeightRecord();
        weight.date = 20260301;
        weight.weight = 70.5f;
        new WeightRecordDao(ctx).insertAll(Collections.singletonList(weight));

        // the service's restore thread reads the device's side (BackupManager.readFromDatabase) off the main thread
        java.util.concurrent.FutureTask<BackupData> read = new java.util.concurrent.FutureTask<>(
                () -> app.backup.BackupManager.readFromDatabase(ctx).data);
        new Thread(read).start();
        BackupData backup = read.get(10, TimeUnit.SECONDS);

        assertEquals(1, backup.stepRecords.size());
        StepInfo saved = (StepInfo) backup.stepRecords.get(0);
        assertEquals(day, saved.mDate);
        // its hours are read back under a hidden key (StepInfo.java:263), so the day comes back without its steps
        assertEquals(1, backup.waterBackup.getRecords().size());
        assertEquals(250.0, backup.waterBackup.getRecords().get(0).waterAmount, 0.0);
        assertEquals(70.5f, ((WeightRecord) (Object) backup.weightBackup.getRecords().get(0)).weight, 0f);

        assertEquals(day, StepDatabase.mergeBackupInfo(ctx, day, null).mDate);
        StepBackup.onAfterAddStep(ctx, day, info.toJson(), true);
        drainBackupExecutor();
        assertNull(StepBackup.peekOneDayBackup(ctx, day));
    }

    // A day whose database write fails is kept as a file (StepBackup), and what the backup and the day's view read
    // come from those files (DayBackupCache): a kept file written again is read again (its size and time changed),
    // a damaged one counts as missing (StepBackupAdapter.isValid), and the kept days reach the Drive backup newest first (mergeDirtyBackups).
    // Days of 2001, so that days other tests of this JVM leave kept don't mix in (StepBackup keeps its first context).
    @Test
    public void keptDaysAreReadAgainWhenRewrittenSkippedWhenDamagedAndBackedUpNewestFirst() throws Exception {
        long[] days = {20010101L, 20010103L, 20010102L};
        for (long day : days) {
            StepInfo info = new StepInfo(-1L, day, null);
            info.resetHour(ctx, 9, 1000);
            StepDatabase.insertOrUpdateStep(ctx, info, false);
        }
        drainBackupExecutor();
        String first = StepBackup.peekOneDayBackup(ctx, days[0]);
        assertTrue(first, first.startsWith("["));
        StepInfo more = new StepInfo(-1L, days[0], null);
        more.resetHour(ctx, 9, 1000);
        more.resetHour(ctx, 10, 54321);
        StepDatabase.insertOrUpdateStep(ctx, more, false);
        drainBackupExecutor();
        assertEquals(more.toJson(), StepBackup.peekOneDayBackup(ctx, days[0]));

        StepBackup.onAfterAddStep(ctx, days[2], "[{\"hour\":9,", false);   // a kept file cut short
        drainBackupExecutor();
        assertNull(StepBackup.peekOneDayBackup(ctx, days[2]));

        java.util.concurrent.FutureTask<BackupData> read = new java.util.concurrent.FutureTask<>(
                () -> app.backup.BackupManager.readFromDatabase(ctx).data);
        new Thread(read).start();
        List<Long> backedUp = new java.util.ArrayList<>();
        for (Object record : read.get(10, TimeUnit.SECONDS).stepRecords) {
            long date = ((StepInfo) record).mDate;
            if (date / 10000 == 2001) backedUp.add(date);
        }
        assertEquals(java.util.Arrays.asList(days[1], days[0]), backedUp);

        for (long day : days) {
            StepBackup.onAfterAddStep(ctx, day, "[]", true);
        }
        drainBackupExecutor();
    }

    // The backup file carries the cups as JSON and the weights as base64 of gzip'd JSON (writeBackupFile), and
    // readBackupFile turns them back into records.
    @Test
    public void cupsAndWeightsComeBackFromTheirBackupForm() throws Exception {
        WaterRecord cup = new WaterRecord();
        cup.addTime = 7000L;
        cup.modifyTime = 7100L;
        cup.waterAmount = 300.0;
        cup.state = 0;
        WeightRecord weight = new WeightRecord();
        weight.date = 20260302;
        weight.weight = 69.8f;
        weight.modifyTime = 1234L;

        List<WaterRecord> cups = BackupData.jsonToWater(ctx,
                BackupData.waterToJson(new BackupWater(Collections.singletonList(cup)))).getRecords();
        BackupWeight weights = BackupData.decodeWeight(ctx, BuildConstants.encode(
                BackupData.weightToJson(new BackupWeight((List) Collections.singletonList(weight))).toString()));

        assertEquals(1, cups.size());
        assertEquals(7000L, cups.get(0).addTime);
        assertEquals(300.0, cups.get(0).waterAmount, 0.0);
        WeightRecord back = (WeightRecord) (Object) weights.getRecords().get(0);
        assertEquals(20260302, back.date);
        assertEquals(69.8f, back.weight, 0f);
        assertEquals(1234L, back.modifyTime);
    }

    // The sync (DriveSyncDataService.restoreData) merges the downloaded backup with the device's data and restores
    // the merge when the backup brings something the device lacks. A fresh install holds every setting at its
    // default (written never, so at time 0) and no cups or weights: the backup's newer settings, its cup and its
    // weight are what is restored; a setting the device wrote later stays the device's, to be uploaded.
    @Test
    public void aFreshDeviceGetsTheBackupsSettingsCupsAndWeightsBack() {
        WaterRecord cup = new WaterRecord();
        cup.addTime = 7000L;
        cup.modifyTime = 7000L;
        cup.waterAmount = 300.0;
        WeightRecord weight = new WeightRecord();
        weight.date = 20261217;
        weight.weight = 82.5f;
        BackupData backup = new BackupData();
        backup.configItems = new java.util.ArrayList<>(java.util.Arrays.asList(
                new ConfigEntry("key_weight", ConfigItem.Type.FLOAT, 82.5f, 5000L),
                new ConfigEntry("key_age", ConfigItem.Type.INT, 40, 5000L)));
        backup.waterBackup = new BackupWater(Collections.singletonList(cup));
        backup.weightBackup = new BackupWeight((List) Collections.singletonList(weight));
        BackupData device = new BackupData();
        device.configItems = new java.util.ArrayList<>(java.util.Arrays.asList(
                new ConfigEntry("key_weight", ConfigItem.Type.FLOAT, 75f, 0L),
                new ConfigEntry("key_age", ConfigItem.Type.INT, 31, 6000L)));
        device.waterBackup = new BackupWater(Collections.emptyList());
        device.weightBackup = new BackupWeight(Collections.emptyList());

        BackupPaths.Result result = BackupPaths.merge(ctx, new BackupManager(backup), new BackupManager(device), false);

        assertTrue(result.merged);
        assertTrue(result.changed);
        java.util.Map<String, Object> settings = new java.util.HashMap<>();
        for (Object entry : result.backup.data.configItems) {
            settings.put(((ConfigEntry) entry).key, ((ConfigEntry) entry).value);
        }
        assertEquals(82.5f, settings.get("key_weight"));
        assertEquals(31, settings.get("key_age"));
        assertEquals(7000L, ((WaterRecord) result.backup.data.waterBackup.getRecords().get(0)).addTime);
        assertEquals(82.5f, ((WeightRecord) (Object) result.backup.data.weightBackup.getRecords().get(0)).weight, 0f);
    }
}
