package unnamed

/** The camera scan screen as the "scan failed" dialog reports back to it. */
interface ScanListener
