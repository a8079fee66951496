/*
 * A Parcelable wrapper for a read-only list of ScheduleEvent entries. The Parcel constructor reads
 * a count and then builds that many entries through ScheduleEvent(Parcel). writeToParcel writes
 * the count and then each entry field by field, including a nested, count-prefixed list of
 * ScheduleComponent tag and time pairs.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ActivityListParcel extends ParcelBase {

  public static final Parcelable.Creator<ActivityListParcel>
      CREATOR = new ParcelCreator(24);
  public final List entries;

  public ActivityListParcel(Parcel in) {
    int size = in.readInt();
    List list = new ArrayList(size);
    for (int i = 0; i < size; i++) {
      list.add(new ScheduleEvent(in));
    }
    entries = Collections.unmodifiableList(list);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    List list = this.entries;
    int size = list.size();
    // A Parcel is read back strictly in the order it was written, so this field sequence must stay
    // in step with what ScheduleEvent(Parcel) reads for each entry.
    dest.writeInt(size);
    for (int i = 0; i < size; i++) {
      ScheduleEvent item = (ScheduleEvent) list.get(i);
      dest.writeLong(item.id);
      // Each boolean is written as a single byte, 1 for true and 0 for false.
      dest.writeByte((byte) (item.cancelled ? 1 : 0));
      dest.writeByte((byte) (item.outOfNetwork ? 1 : 0));
      dest.writeByte((byte) (item.programLevel ? 1 : 0));
      List components = item.components;
      int componentCount = components.size();
      dest.writeInt(componentCount);
      for (int j = 0; j < componentCount; j++) {
        ScheduleComponent component = (ScheduleComponent) components.get(j);
        dest.writeInt(component.tag);
        dest.writeLong(component.time);
      }

      dest.writeLong(item.time);
      dest.writeByte((byte) (item.autoReturn ? 1 : 0));
      dest.writeLong(item.duration);
      dest.writeInt(item.programId);
      dest.writeInt(item.availNum);
      dest.writeInt(item.availsExpected);
    }
  }

  public ActivityListParcel(ArrayList list) {
    // Collections.unmodifiableList wraps the given list as a view rather than a copy, so any later
    // changes the caller makes to that list show through entries.
    entries = Collections.unmodifiableList(list);
  }
}
