/*
 * Builds a one-line message from the record count and the first two values of weightRange, then
 * shows it as a short toast.
 */
package stepcounter.pedometer.stepstracker.fragment.debug

import android.view.View
import android.widget.Toast
import unnamed.CommonUtils3
import unnamed.ErrorFactory
import unnamed.StringResolver
import unnamed.WeightRecord

fun showDebugToastBlock(view: View, list: List<WeightRecord>, weightRange: DoubleArray) {
    val context = view.context
    val size = list.size
    // weightRange must hold at least two values, or indexing throws.
    val rangeStart = weightRange[0]
    val rangeEnd = weightRange[1]
    val builder = StringBuilder()
    CommonUtils3.appendIntWith(size, "", "", builder)
    ErrorFactory.appendDouble("", "", builder, rangeStart)
    // A duration of 0 is Toast.LENGTH_SHORT.
    Toast.makeText(context, builder.append(StringResolver.decode("", "")).append(rangeEnd).toString(), 0).show()
}
