/*
 * Starts the block in a fresh IO scope and returns at once, without waiting for the block to
 * finish.
 */
package stepcounter.pedometer.stepstracker.datastore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

    fun BaseDataStore.safeRunBlocking(block: suspend CoroutineScope.() -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            block()
        }
    }
