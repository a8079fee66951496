/*
 * Turns a count into its decimal text and runs UpdateCheckCoroutine with it as the block on the IO
 * dispatcher, passing mode 0 in both branches.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import stepcounter.pedometer.stepstracker.MainActivity

class CountToastSuspend(
    private val context: Context,
    private val count: Int,
    private val mode: Int
) {

    suspend operator fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0 requires the context to be a MainActivity, and any other context throws
                // ClassCastException here; other modes accept any Context.
                val activity = context as MainActivity
                val status = count.toString()

                withContext(
                    Dispatchers.IO,
                    UpdateCheckCoroutine(
                        context = activity,
                        status = status,
                        mode = 0
                    )
                )
            }

            else -> {
                val status = count.toString()

                withContext(
                    Dispatchers.IO,
                    UpdateCheckCoroutine(
                        context = context,
                        status = status,
                        mode = 0
                    )
                )
            }
        }
    }
}
