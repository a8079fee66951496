package metrics

import unnamed.HrvResult

/** The stress level of the result in percent (0-100). */
fun HrvResult.stressPercent(): Int = stress.coerceIn(0, 100)
