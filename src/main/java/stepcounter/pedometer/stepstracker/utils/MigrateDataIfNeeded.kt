/*
 * Moves persisted data from four DataStore snapshots into four SharedPreferences files, using one
 * editor per target and applying each before the next store is read. Afterwards it copies a
 * purchase flag and eight int settings into the new stores. The completion flag in migrationPrefs
 * is written only after every copy succeeds, so an exception leaves it unset and instead
 * increments and persists the counter held in failedCount. The finally block always clears
 * ExploreUtils.migrating and resumes the splash activity, whether the migration succeeded or not.
 */
package stepcounter.pedometer.stepstracker.utils

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.first
import unnamed.CloseableUtils
import unnamed.CrashReporter
import unnamed.DataStoreInitializer
import unnamed.DefaultDataStore
import unnamed.DefaultStore
import unnamed.ExploreUtils
import unnamed.IntHolder
import unnamed.StepUtils
import unnamed.StoreGroup
import unnamed.StringResolver
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore

/**
 * Copies the contents of the DataStore files into their SharedPreferences counterparts,
 * carries over a set of int settings and marks the migration as done. On failure the
 * failure count is stored and reported. The splash screen is notified in every case.
 */
internal suspend fun migrateDataIfNeeded(
    appContext: Context,
    context: Context,
    migrationPrefs: SharedPreferences,
    failedCount: IntHolder,
) {
    val startTime = System.currentTimeMillis()
    try {
        // first() suspends until the store emits and then stops collecting, so this is a one-time
        // snapshot, not a live stream. A null snapshot skips copying for this store.
        val mainData = DataStoreInitializer.INSTANCE.getDataStore().data.first()
        val mainEditor = StepsDataStore.getPrefs(appContext).edit()
        mainData?.asMap()?.entries?.forEach { entry ->
            // Some values are additionally written under a second key; doubles as their raw long bits.
            if (entry.key.name == StringResolver.resolve("", "")) {
                (entry.value as Double?)?.toRawBits()?.let {
                    mainEditor.putLong(StringResolver.resolve("", ""), it)
                }
            } else if (entry.key.name == StringResolver.resolve("", "")) {
                (entry.value as Double?)?.toRawBits()?.let {
                    mainEditor.putLong(StringResolver.resolve("", ""), it)
                }
            } else if (entry.key.name == StringResolver.resolve("", "")) {
                (entry.value as Long?)?.let {
                    mainEditor.putLong(StringResolver.resolve("", ""), it)
                }
            } else if (entry.key.name == StringResolver.resolve("", "")) {
                (entry.value as Long?)?.let {
                    mainEditor.putLong(StringResolver.resolve("", ""), it)
                }
            }
            // Every entry, including those matched above, is also written under its own name, so
            // matched keys end up stored twice.
            stepcounter.pedometer.stepstracker.utils.StepUtils.putPreference(mainEditor, entry.key.name, entry.value)
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so later
        // reads in this process already see the copied values.
        mainEditor.apply()

        val defaultData = StoreGroup.USER.getDataStore().data.first()
        val defaultEditor = DefaultStore.instance.getPrefs(appContext).edit()
        defaultData?.asMap()?.entries?.forEach { entry ->
            stepcounter.pedometer.stepstracker.utils.StepUtils.putPreference(defaultEditor, entry.key.name, entry.value)
        }
        defaultEditor.apply()

        val prefsData = StoreGroup.SETTINGS.getDataStore().data.first()
        val prefsEditor = ConfigDataStore.getPrefs(appContext).edit()
        prefsData?.asMap()?.entries?.forEach { entry ->
            stepcounter.pedometer.stepstracker.utils.StepUtils.putPreference(prefsEditor, entry.key.name, entry.value)
        }
        prefsEditor.apply()

        val extraData = StoreGroup.SECONDARY.getDataStore().data.first()
        val extraEditor = SessionDataStore.getPrefs(appContext).edit()
        extraData?.asMap()?.entries?.forEach { entry ->
            stepcounter.pedometer.stepstracker.utils.StepUtils.putPreference(extraEditor, entry.key.name, entry.value)
        }
        extraEditor.apply()

        val removeAdsPurchased = StepUtils.isRemoveAds(appContext)
        DefaultDataStore.INSTANCE.put(appContext, StringResolver.resolve("", ""), removeAdsPurchased, false)

        val splashCount = StepUtils.intSetting(0, appContext, null, "splash")
        val setting1 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))
        val setting2 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))
        val setting3 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))
        val setting4 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))
        val setting5 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))
        val setting6 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))
        val setting7 = StepUtils.intSetting(0, context, null, StringResolver.resolve("", ""))

        // This second editor targets the same file as the settings copy above. Because it applies
        // later, these ints replace any same-named values taken from the settings snapshot.
        val settingsEditor = ConfigDataStore.getPrefs(appContext).edit()
        settingsEditor.putInt(StringResolver.resolve("", ""), splashCount)
        settingsEditor.putInt(StringResolver.resolve("", ""), setting1)
        settingsEditor.putInt(StringResolver.resolve("", ""), setting2)
        settingsEditor.putInt(StringResolver.resolve("", ""), setting3)
        settingsEditor.putInt(StringResolver.resolve("", ""), setting4)
        settingsEditor.putInt(StringResolver.resolve("", ""), setting5)
        settingsEditor.putInt(StringResolver.resolve("", ""), setting6)
        settingsEditor.putInt(StringResolver.resolve("", ""), setting7)
        settingsEditor.apply()

        // Written last, so a throw anywhere above leaves the flag unset and the migration can run
        // again on a later attempt.
        migrationPrefs.edit().putBoolean(StringResolver.resolve("", ""), true).apply()
        StepUtils.counterProcessAlive = true
    } catch (e: Throwable) {
        e.printStackTrace()
        StepUtils.counterProcessAlive = false
        // For example, with a value of 2 the counter becomes 3, "failed_counts" stores 3 and the
        // analytics event carries "3".
        failedCount.value++
        migrationPrefs.edit()?.putInt("failed_counts", failedCount.value)?.apply()
        CrashReporter.getInstance().report(appContext, e)
        CloseableUtils.logAnalyticsEvent(appContext, StringResolver.resolve("", ""), failedCount.value.toString())
    } finally {
        // Runs on both success and failure. continueLaunch is skipped when no splash activity is
        // set.
        ExploreUtils.migrating = false
        ExploreUtils.splashActivity?.continueLaunch()
    }
}
