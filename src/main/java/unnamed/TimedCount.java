/*
 * A mutable holder pairing a count with a Date.
 */
package unnamed;

import java.util.Date;

public final class TimedCount {
    public int count;
    public Date date;
}
