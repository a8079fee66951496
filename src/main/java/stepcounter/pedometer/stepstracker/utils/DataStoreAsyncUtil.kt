/*
 * Writes a key-value pair to one of two StepUtils stores in a fire-and-forget IO coroutine;
 * callers get no completion signal or error.
 */
package stepcounter.pedometer.stepstracker.utils

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StepUtils

object DataStoreAsyncUtil {

    fun putAsync(context: Context, key: String, value: Any?) {
        // Each call builds a new scope that nothing cancels, so concurrent writes may finish in
        // any order.
        CoroutineScope(Dispatchers.IO).launch {
            StepUtils.getStore(context).saveDataSuspend(context, key, value)
        }
    }

    fun putNonsenseAsync(
        context: Context,
        key: String,
        value: Any?
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            StepUtils.getSettingsStore(context).saveDataSuspend(context, key, value)
        }
    }
}
