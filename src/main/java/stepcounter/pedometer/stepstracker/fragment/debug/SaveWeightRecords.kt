/*
 * Logs each weight record and serializes all of them into one JSON object. It writes that object
 * to a file under the cache directory, then shows the record count and weight range in a toast on
 * the main thread. debugToggle is true while this work runs and false once the file step finishes.
 * The launcher runs it on Dispatchers.Default, so the logging, JSON building and file writing stay
 * off the main thread.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import android.util.Log
import android.view.View
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.CameraStateNames
import unnamed.CommonUtils3
import unnamed.DebugFragment
import unnamed.IntCompare
import unnamed.StringResolver
import unnamed.Utils
import unnamed.WeightRecord
import unnamed.WeightRecordsKt
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

suspend fun saveWeightRecords(fragment: DebugFragment, view: View) {
    fragment.debugToggle = true
    @Suppress("UNCHECKED_CAST")
    val list = WeightRecordsKt.getAllRecords(view.context.applicationContext) as ArrayList<WeightRecord>
    // Read once here and passed to the toast, which uses indices 0 and 1.
    val weightRange = WeightRecordsKt.getWeightRange(view.context.applicationContext)
    val iterator = list.iterator()
    while (iterator.hasNext()) {
        val record = iterator.next()
        val tag = WeightRecordsKt.tag
        val date = record.date
        val weight = record.weight
        val modifyTime = record.modifyTime
        // A fresh builder for each record, so each log line holds only that record's date, weight
        // and modify time.
        val builder = StringBuilder()
        CameraStateNames.appendLong(date, "", "", builder)
        CameraStateNames.appendFloat("", "", builder, weight)
        Log.i(tag, Utils.appendLongWithKey(modifyTime, "", "", builder))
    }
    val obj = JSONObject()
    val array = JSONArray()
    val iterator2 = list.iterator()
    while (iterator2.hasNext()) {
        val record = iterator2.next()
        try {
            array.put(IntCompare.toJson(record))
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
            Log.e(StringResolver.decode("", ""), StringResolver.decode("", ""))
        }
    }
    try {
        obj.putOpt(StringResolver.decode("", ""), array)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    val path = CommonUtils3.appendAndGet("", "", CommonUtils3.newBuilderFrom(view.context.cacheDir.absolutePath))
    val json = obj.toString()
    // Nullable so that finally closes only a stream that was actually opened.
    var stream: FileOutputStream? = null
    try {
        val file = File(path)
        stream = FileOutputStream(file)
        stream.write(json.toByteArray())
        stream.flush()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            stream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    fragment.debugToggle = false
    val mainDispatcher = Dispatchers.Main
    // The toast must be shown from the main thread, while the work above ran on
    // Dispatchers.Default.
    withContext(mainDispatcher) {
        showDebugToastBlock(view, list, weightRange)
    }
}

/** The "show weight data" button: writes the weight table off the main thread, then shows its size and range. */
fun launchSaveWeightRecords(fragment: DebugFragment, view: View) {
    // The job is tied to the fragment's lifecycle scope and is cancelled with it.
    fragment.lifecycleScope.launch(Dispatchers.Default) {
        saveWeightRecords(fragment, view)
    }
}
