/*
 * Writes one string value for a data store, either straight through that store's preferences
 * editor or through its DataStore edit. The direct path picks the editor by the concrete store
 * type.
 */
package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import androidx.datastore.preferences.core.edit
import stepcounter.pedometer.stepstracker.datastore.ConfigDataStore
import stepcounter.pedometer.stepstracker.datastore.SessionDataStore
import stepcounter.pedometer.stepstracker.datastore.SettingsDataStore
import stepcounter.pedometer.stepstracker.datastore.StepsDataStore
import unnamed.TimestampedEditor
import stepcounter.pedometer.stepstracker.datastore.UserDataStore

internal suspend fun BaseDataStore.saveStringDataWork(
    thisType: BaseDataStore,
    context: Context,
    isCommit: Boolean,
    key: String,
    value: String
) {
    // When direct access applies, thisType selects the backing preferences; an unrecognised
    // subclass makes the when yield null, so the function returns without writing.
    if (shouldUseDirectAccess()) {
        val ed = when (thisType) {
            is StepsDataStore -> StepsDataStore.getPreferences(context).edit()
            is UserDataStore -> UserDataStore.getPreferences(context).edit()
            is SettingsDataStore -> SettingsDataStore.getPreferences(context).edit()
            is ConfigDataStore -> ConfigDataStore.getPreferences(context).edit()
            is SessionDataStore -> SessionDataStore.getPreferences(context).edit()
            else -> null
        } ?: return
        // Both branches put the same value through the editor; isCommit only chooses commit() over
        // apply().
        if (isCommit) {
            (ed as TimestampedEditor).putString(key, value)
            ed.commit()
        } else {
            (ed as TimestampedEditor).putString(key, value)
            ed.apply()
        }
    } else {
        // The DataStore edit runs only when tryInitialize() returns false; otherwise nothing is
        // written here.
        if (!tryInitialize()) {
            getDataStore().edit { p -> saveStringDataWriter(key, value).invoke(p) }
        }
    }
}
