package unnamed

/** The camera scan screen as the "try again" action of a failed scan reaches it. */
interface ScanRetryListener
