package unnamed

/** A screen that hosts the time dialog. */
interface TimeSelectListener
