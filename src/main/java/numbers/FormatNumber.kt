package numbers

import java.util.Locale

/** The number rounded to a whole, as text in the default locale. */
fun Double.formatNumber(): String = String.format(Locale.getDefault(), "%d", Math.round(this))
