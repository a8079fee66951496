/*
 * Holds immutable alarm-style settings, built either from separate values or by reading a Parcel.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ParcelableSettings {
    public final long startTime;
    public final boolean repeat;
    public final boolean vibrate;
    public final boolean sound;
    public final List items;
    public final long intervalMillis;
    public final boolean active;
    public final long deadline;
    public final int hour;
    public final int minute;
    public final int dayMask;

    /**
     * The fields are read in a fixed order, which must match the order in which they were written.
     * A boolean is true only when its byte is exactly 1, so any other value reads as false. The
     * item list is written as an int count followed by an int and a long for each entry. A
     * negative count makes the ArrayList constructor throw IllegalArgumentException.
     */
    public ParcelableSettings(Parcel parcel) {
        startTime = parcel.readLong();
        repeat = parcel.readByte() == 1;
        vibrate = parcel.readByte() == 1;
        sound = parcel.readByte() == 1;
        int count = parcel.readInt();
        ArrayList list = new ArrayList(count);
        for (int i = 0; i < count; i++) {
            list.add(new ComponentSplice(parcel.readInt(), parcel.readLong()));
        }
        items = Collections.unmodifiableList(list);
        intervalMillis = parcel.readLong();
        active = parcel.readByte() == 1;
        deadline = parcel.readLong();
        hour = parcel.readInt();
        minute = parcel.readInt();
        dayMask = parcel.readInt();
    }

    public ParcelableSettings(long startTime, boolean repeat, boolean vibrate, boolean sound,
                              ArrayList items, long intervalMillis, boolean active,
                              long deadline, int hour, int minute, int dayMask) {
        this.startTime = startTime;
        this.repeat = repeat;
        this.vibrate = vibrate;
        this.sound = sound;
        // Collections.unmodifiableList returns a read-only view rather than a copy, so later
        // changes the caller makes to the ArrayList it passed in still show through this field.
        this.items = Collections.unmodifiableList(items);
        this.intervalMillis = intervalMillis;
        this.active = active;
        this.deadline = deadline;
        this.hour = hour;
        this.minute = minute;
        this.dayMask = dayMask;
    }
}
