package stepcounter.pedometer.stepstracker.datastore

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import unnamed.CommonUtils3
import unnamed.DataStoreInitializer

// The writes of one value on the calling coroutine, in the argument order of the sync and suspend savers.

suspend fun BaseDataStore.saveBooleanDataWork(thisType: BaseDataStore, context: Context, isCommit: Boolean, key: String, value: Boolean) =
    thisType.saveBooleanData(context, key, value, isCommit)

suspend fun BaseDataStore.saveIntDataWork(thisType: BaseDataStore, context: Context, isCommit: Boolean, key: String, value: Int) =
    saveIntData(thisType, context, key, value, isCommit)

suspend fun BaseDataStore.saveLongDataWork(thisType: BaseDataStore, context: Context, isCommit: Boolean, key: String, value: Long) =
    saveLongData(thisType, context, key, value, isCommit)

suspend fun BaseDataStore.saveFloatDataWork(thisType: BaseDataStore, context: Context, isCommit: Boolean, key: String, value: Float) =
    saveFloatData(thisType, context, key, value, isCommit)

suspend fun BaseDataStore.saveDoubleDataWork(thisType: BaseDataStore, context: Context, isCommit: Boolean, key: String, value: Double) =
    saveDoubleData(thisType, context, key, value, isCommit)

/** Writes a string into the DataStore; the main store also records the time of the write. */
fun BaseDataStore.saveStringDataWriter(key: String, value: String): (MutablePreferences) -> Unit = { preferences ->
    if (this is DataStoreInitializer) {
        preferences[longPreferencesKey(CommonUtils3.finish("", "", CommonUtils3.newBuilder(key)))] = System.currentTimeMillis()
    }
    preferences[stringPreferencesKey(key)] = value
}
