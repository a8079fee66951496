/*
 * Runs one of four background jobs chosen by taskType, casting target and argument to match the
 * case. Type 0 writes a config snapshot's JSON to a private file. Type 1 removes entries from a
 * day backup file. Type 2 saves fetch timeout and interval settings to preferences. Any other type
 * applies a worker run outcome to stored work state and returns whether the work needs
 * rescheduling; types 0 and 2 return null and type 1 returns TRUE.
 */
package unnamed;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

public final class BackgroundTaskCallable implements Callable {
  public final int taskType;
  public final Object target;
  public final Object argument;

  /**
   * Builds a type 1 task that removes the entries in arrayList from file.
   */
  public BackgroundTaskCallable(DayBackupCache dayBackupCache, File file, ArrayList arrayList) {
    this.taskType = 1;
    this.target = file;
    this.argument = arrayList;
  }

  @Override
  public final Object call() throws IOException {
    int taskType = this.taskType;
    boolean needsReschedule = false;
    Boolean result = null;
    switch (taskType) {
      case 0:
        {
          ConfigCache cache = (ConfigCache) this.target;
          ConfigSnapshot snapshot = (ConfigSnapshot) this.argument;
          ConfigFileStorage storage = cache.storage;
          // Locking the storage keeps concurrent writers of the same file from interleaving.
          // openFileOutput with mode 0 replaces the old contents, and finally closes the stream
          // even if the write throws.
          synchronized (storage) {
            FileOutputStream stream = storage.context.openFileOutput(storage.fileName, 0);
            try {
              stream.write(snapshot.json.toString().getBytes("UTF-8"));
            } finally {
              stream.close();
            }
          }
          return null;
        }
      case 1:
        {
          File file = (File) this.target;
          ArrayList removed = (ArrayList) this.argument;
          LinkedHashSet set = DayBackupCache.readEntries(file);
          // removeAll returns true only when at least one entry was present, so the file is
          // rewritten only on change. The result is TRUE either way.
          if (set.removeAll(removed)) {
            DayBackupCache.writeEntries(file, set);
          }
          return Boolean.TRUE;
        }
      case 2:
        {
          RemoteConfigHandle config = (RemoteConfigHandle) this.target;
          FetchSettings settings = (FetchSettings) this.argument;
          ConfigMetadataStore metadataStore = config.metadataStore;
          // Both values go into a single editor commit made while holding the store's lock, so
          // other holders of that lock never see one value without the other.
          synchronized (metadataStore.lock) {
            metadataStore.preferences.edit().putLong("fetch_timeout_in_seconds", settings.fetchTimeoutSeconds)
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalSeconds).commit();
          }
          return null;
        }
      default:
        {
          WorkerRunOutcome outcome = (WorkerRunOutcome) this.target;
          WorkerRunner runner = (WorkerRunner) this.argument;
          String workSpecId = runner.workSpecId;
          WorkSpecStore workSpecDao = runner.workSpecDao;
          // A finished run first deletes this work's stored progress, then acts on the state read
          // just before that delete.
          if (outcome instanceof WorkerRunFinished) {
            WorkerResult workerResult = ((WorkerRunFinished) outcome).result;
            int state = workSpecDao.getState(workSpecId);
            ProgressStore progressStore = runner.workDatabase.progressStore();
            BaseDatabase database = (WorkDatabase_Impl) progressStore.database;
            database.assertNotSuspendingTransaction();
            SharedStatement deleteStatement = (ProgressDeleteStatement) progressStore.deleteStatement;
            // The shared statement is bound to the work id and is always released in the outer
            // finally, even if the transaction throws.
            BoundStatement statement = deleteStatement.acquire();
            statement.bindString(1, workSpecId);
            try {
              database.beginTransaction();
              try {
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
              } finally {
                database.endTransaction();
              }
            } finally {
              deleteStatement.release(statement);
            }
            // State 0 skips all handling. State 2 applies the worker's result. Any other state
            // that is not finished is rescheduled with -512 and returns true.
            if (state != 0) {
              if (state == 2) {
                WorkSpecRecord workSpec = runner.workSpec;
                String workDescription = runner.workDescription;
                if (workerResult instanceof WorkerSuccess) {
                  String tag = WorkerRunnerLog.TAG;
                  WorkLogger.get().info(tag, "Worker result SUCCESS for " + workDescription);
                  // Periodic work goes to resetPeriodic instead of being moved to state 3 with its
                  // output stored.
                  if (workSpec.isPeriodic()) {
                    runner.resetPeriodic();
                  } else {
                    workSpecDao.setState(3, workSpecId);
                    WorkOutputData outputData = ((WorkerSuccess) workerResult).outputData;
                    outputData.getClass();
                    workSpecDao.setOutput(workSpecId, outputData);
                    runner.clock.getClass();
                    // One timestamp is taken before the loop, so every dependent enqueued here
                    // records the same last-enqueue time.
                    long currentTimeMillis = System.currentTimeMillis();
                    DependencyStore dependencyDao = runner.dependencyDao;
                    ArrayList dependentIds = dependencyDao.getDependentWorkIds(workSpecId);
                    int size = dependentIds.size();
                    int i = 0;
                    while (i < size) {
                      Object o = dependentIds.get(i);
                      i++;
                      String dependentId = (String) o;
                      // Only dependents in state 5 are checked. The query yields 1 when no
                      // prerequisite has a state other than 2. For example, two prerequisites both
                      // in state 2 count zero, so the dependent moves to state 1; if one is still
                      // in state 1, the count is 1 and the dependent stays in state 5.
                      if (workSpecDao.getState(dependentId) == 5) {
                        RoomQuery query = RoomQuery.acquire(1,
                            "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                        query.bindString(1, dependentId);
                        BaseDatabase dependencyDatabase = (WorkDatabase_Impl) dependencyDao.database;
                        dependencyDatabase.assertNotSuspendingTransaction();
                        Cursor cursor = dependencyDatabase.query(query);
                        int prerequisitesDone;
                        try {
                          if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
                            prerequisitesDone = 1;
                          } else {
                            prerequisitesDone = 0;
                          }
                        } finally {
                          // Closing the cursor and releasing the query in finally keeps a failing
                          // read from leaking them.
                          cursor.close();
                          query.release();
                        }
                        if (prerequisitesDone != 0) {
                          String dependentTag = WorkerRunnerLog.TAG;
                          WorkLogger.get().info(dependentTag, "Setting status to enqueued for ".concat(dependentId));
                          workSpecDao.setState(1, dependentId);
                          workSpecDao.setLastEnqueueTime(currentTimeMillis, dependentId);
                        }
                      }
                    }
                  }
                } else if (!(workerResult instanceof WorkerRetry)) {
                  String tag = WorkerRunnerLog.TAG;
                  WorkLogger.get().info(tag, "Worker result FAILURE for " + workDescription);
                  if (workSpec.isPeriodic()) {
                    runner.resetPeriodic();
                  } else {
                    runner.setFailed(workerResult);
                  }
                } else {
                  String tag = WorkerRunnerLog.TAG;
                  WorkLogger.get().info(tag, "Worker result RETRY for " + workDescription);
                  // A retry reschedules with -256 and makes the task return true.
                  runner.reschedule(-256);
                  needsReschedule = true;
                }
              } else if (!WorkStates.isFinished(state)) {
                runner.reschedule(-512);
                needsReschedule = true;
              }
            }
          } else if (outcome instanceof WorkerRunFailed) {
            // A failed run marks the work failed and returns false.
            runner.setFailed(((WorkerRunFailed) outcome).result);
          } else {
            if (!(outcome instanceof WorkerRunReset)) {
              // An outcome of none of the three handled types ends here, returning null if
              // noWhenBranchMatched returns.
              ControlFlow.noWhenBranchMatched();
              return result;
            }
            int reason = ((WorkerRunReset) outcome).reason;
            int state = workSpecDao.getState(workSpecId);
            // A reset leaves work in state 0 or a finished state untouched. Any other work goes
            // back to state 1, with the reset's reason as its stop reason and -1 as its schedule
            // request time, and the task returns true.
            if (state == 0 || WorkStates.isFinished(state)) {
              String tag = WorkerRunnerLog.TAG;
              WorkLogger.get().debug(tag,
                  StringHelpers.builderOf("Status for ", workSpecId, " is ").append(WorkStates.stateName(state)).append(" ; not doing any work")
                  .toString());
            } else {
              String tag = WorkerRunnerLog.TAG;
              WorkLogger.get().debug(tag,
                  StringHelpers.builderOf("Status for ", workSpecId, " is ").append(WorkStates.stateName(state))
                  .append("; not doing any work and rescheduling for later execution").toString());
              workSpecDao.setState(1, workSpecId);
              workSpecDao.setStopReason(reason, workSpecId);
              workSpecDao.setScheduleRequestedAt(-1L, workSpecId);
              needsReschedule = true;
            }
          }
          // The result is false unless a retry, an unfinished state or a reset set
          // needsReschedule.
          result = needsReschedule;
          return result;
        }
    }
  }

  /**
   * General constructor. The task type decides how target and argument are cast in call.
   */
  public BackgroundTaskCallable(int taskType, Object target, Object argument) {
    this.taskType = taskType;
    this.target = target;
    this.argument = argument;
  }
}
