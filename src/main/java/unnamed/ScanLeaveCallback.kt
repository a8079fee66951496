package unnamed

/** The camera scan screen as the "leave the scan?" dialog reports back to it. */
interface ScanLeaveCallback
