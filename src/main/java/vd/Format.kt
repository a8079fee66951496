package vd

/** The value rounded to a whole number (how HRV and energy values are shown). */
fun Double.format(): Int = Math.round(this).toInt()
