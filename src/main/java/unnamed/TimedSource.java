package unnamed;

import java.util.List;

/** Items that change over time, such as subtitle cues: the items at a time, the index of the next change, and the time of a change (ObjectHolder). */
public interface TimedSource {
    List getItems(long timeUs);

    int getOffsetForTime(long timeUs);

    long getItemId(int index);
}
