package sh

/** The HRV result of a heart-rate record as the result view names it. */
typealias HeartRateDetail = unnamed.HrvResult
