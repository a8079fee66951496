package unnamed

/** Reports the language change (how long the user took to choose) to analytics, which sends nothing here. */
object AnalyticsEventReporter {

    var lastLanguageDecisionMillis: Long = -1
        private set

    @JvmStatic
    fun reportLanguageEvent(downTime: Long) {
        lastLanguageDecisionMillis = System.currentTimeMillis() - downTime
    }
}
