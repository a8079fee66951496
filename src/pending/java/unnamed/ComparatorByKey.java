/*
 * A single Comparator whose sortType chooses one of many orderings for unrelated element types.
 * Each case casts both arguments, so the elements must be the type that case expects or a
 * ClassCastException follows. The list cases 13 and 16 build nested ComparatorByKey instances that
 * reuse the record cases 19–22, both to pick each list's maximum and to break ties. Cases 0 to 3,
 * 5, 6 and 8 compare the second argument against the first, so they sort in descending order.
 */
package unnamed;

import android.util.Size;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stepcounter.pedometer.stepstracker.model.StepInfo;

public final class ComparatorByKey implements Comparator {
  /**
   * Chooses the case in compare; a value not matched by cases 0–28 falls through to the name
   * comparison on NamedRecord.
   */
  public final int sortType;

  public ComparatorByKey(int i) {
    this.sortType = i;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    Object obj3 = obj;
    // Read on every call, and used only by cases 21 and 22 to start a chained comparison.
    ChainComparator chain = ChainComparatorHolder.active;
    switch (this.sortType) {
      case 0:
        return ((PixelFrequency) obj2).frequency - ((PixelFrequency) obj3).frequency;
      case 1:
        return ((MaxPixelFormat) obj2).maxPixelFormat - ((MaxPixelFormat) obj3).maxPixelFormat;
      case 2:
        return Integer.compare(((FormatWeight) obj2).weight, ((FormatWeight) obj3).weight);
      case 3:
        return Integer.compare(((RecommendedEntry) obj2).weight, ((RecommendedEntry) obj3).weight);
      case 4:
        return Intrinsics.compare(((KeyedItem) obj3).key, ((KeyedItem) obj2).key);
      case 5:
        return Long.compare(((File) obj2).lastModified(), ((File) obj3).lastModified());
      case 6:
        return ((File) obj2).getName().compareTo(((File) obj3).getName());
      case 7:
        File file = (File) obj3;
        // Compares only the first FileNameConfig.prefixLength characters of each name, in
        // ascending order; substring throws on a name shorter than that.
        return file.getName().substring(0, FileNameConfig.prefixLength).compareTo(((File) obj2).getName().substring(0, FileNameConfig.prefixLength));
      case 8:
        return Long.compare(((StepInfo) obj2).mDate, ((StepInfo) obj3).mDate);
      case 9:
        Integer num = (Integer) obj3;
        int intValue = num.intValue();
        Integer num2 = (Integer) obj2;
        int intValue2 = num2.intValue();
        // -1 sorts before every other value and is equal to another -1; for example, 3 against -1
        // gives 1, which places the -1 first.
        if (intValue == -1) {
          if (intValue2 == -1) {
            return 0;
          }
          return -1;
        } else if (intValue2 == -1) {
          return 1;
        } else {
          return num.intValue() - num2.intValue();
        }
      case 10:
        Integer num3 = (Integer) obj3;
        int intValue3 = num3.intValue();
        Integer num4 = (Integer) obj2;
        int intValue4 = num4.intValue();
        if (intValue3 == -1) {
          if (intValue4 == -1) {
            return 0;
          }
          return -1;
        } else if (intValue4 == -1) {
          return 1;
        } else {
          return num3.intValue() - num4.intValue();
        }
      case 11:
        Integer num5 = (Integer) obj3;
        Integer num6 = (Integer) obj2;
        SortOrder sortOrder = DayOrders.valueOrdering;
        return 0;
      case 12:
        // Orders lists by the sortKey of their first element, so an empty list throws.
        return Integer.compare(((ItemStats) ((List) obj3).get(0)).sortKey, ((ItemStats) ((List) obj2).get(0)).sortKey);
      case 13:
        List list = (List) obj3;
        List list2 = (List) obj2;
        // For two lists of DayRecord, compares each list's maximum under case 19 first, then the
        // list sizes, then each list's maximum under case 21 using that same ordering.
        return ChainComparator.ofResult(DayRecord.compareBasic((DayRecord) Collections.max(list, new ComparatorByKey(19)), (DayRecord) Collections.max(list2, new ComparatorByKey(19)))).compareInts(list.size(), list2.size()).compareWith((DayRecord) Collections.max(list, new ComparatorByKey(21)), (DayRecord) Collections.max(list2, new ComparatorByKey(21)), new ComparatorByKey(21)).result();
      case 14:
        // Uses each list's natural maximum, so an empty list throws NoSuchElementException.
        return ((TypingSignature) Collections.max((List) obj3)).compareWith((TypingSignature) Collections.max((List) obj2));
      case 15:
        return ((MediaFile) Collections.max((List) obj3)).compareWith((MediaFile) Collections.max((List) obj2));
      case 16:
        List list3 = (List) obj3;
        List list4 = (List) obj2;
        // The same scheme as case 13, applied to WeekRecord with cases 20 and 22.
        return ChainComparator.ofResult(WeekRecord.compareBasic((WeekRecord) Collections.max(list3, new ComparatorByKey(20)), (WeekRecord) Collections.max(list4, new ComparatorByKey(20)))).compareInts(list3.size(), list4.size()).compareWith((WeekRecord) Collections.max(list3, new ComparatorByKey(22)), (WeekRecord) Collections.max(list4, new ComparatorByKey(22)), new ComparatorByKey(22)).result();
      case 17:
        return ((TypingItem) ((List) obj3).get(0)).compareWith((TypingItem) ((List) obj2).get(0));
      case 18:
        return ((TypingEntry) ((List) obj3).get(0)).compareWith((TypingEntry) ((List) obj2).get(0));
      case 19:
        DayRecord dayRecord = (DayRecord) obj3;
        DayRecord dayRecord2 = (DayRecord) obj2;
        return DayRecord.compareBasic(dayRecord, dayRecord2);
      case 20:
        WeekRecord weekRecord = (WeekRecord) obj3;
        WeekRecord weekRecord2 = (WeekRecord) obj2;
        return WeekRecord.compareBasic(weekRecord, weekRecord2);
      case 21:
        DayRecord dayRecord3 = (DayRecord) obj3;
        DayRecord dayRecord4 = (DayRecord) obj2;
        // The order for the secondary value and the second primary comparison comes from the first
        // record's flags only; primary is first compared reversed when its params ask for it, and
        // otherwise under noOrder.
        SortOrder dayOrder = (dayRecord3.isPreferred && dayRecord3.isSupported) ? DayOrders.valueOrdering : DayOrders.valueOrdering.reverse();
        return chain.compareWith(dayRecord3.primaryValue, dayRecord4.primaryValue, dayRecord3.params.reversePrimary ? DayOrders.valueOrdering.reverse() : DayOrders.noOrder).compareWith(dayRecord3.secondaryValue, dayRecord4.secondaryValue, dayOrder).compareWith(dayRecord3.primaryValue, dayRecord4.primaryValue, dayOrder).result();
      case 22:
        WeekRecord weekRecord3 = (WeekRecord) obj3;
        WeekRecord weekRecord4 = (WeekRecord) obj2;
        SortOrder weekOrder = (weekRecord3.isPreferred && weekRecord3.isSupported) ? WeekOrders.valueOrdering : WeekOrders.valueOrdering.reverse();
        weekRecord3.params.getClass();
        // Compares primary and then secondary value, both under the order set by the first
        // record's isPreferred and isSupported flags.
        return chain.compareWith(weekRecord3.primaryValue, weekRecord4.primaryValue, weekOrder).compareWith(weekRecord3.secondaryValue, weekRecord4.secondaryValue, weekOrder).result();
      case 23:
        byte[] bArr = (byte[]) obj3;
        byte[] bArr2 = (byte[]) obj2;
        // Shorter arrays sort first; arrays of equal length compare byte by byte as signed values,
        // so [5] against [-3] gives 8 and puts the negative byte first.
        if (bArr.length != bArr2.length) {
            return bArr.length - bArr2.length;
        }
        for (int i = 0; i < bArr.length; i++) {
            byte b2 = bArr[i];
            byte b3 = bArr2[i];
            if (b2 != b3) {
                return b2 - b3;
            }
        }
        return 0;
      case 24:
        Pair pair = (Pair) obj3;
        Pair pair2 = (Pair) obj2;
        // Orders pairs by their span, second minus first, ascending; (2, 7) has span 5 and comes
        // before (0, 9), which has span 9.
        return (((Number) pair.second).intValue() - ((Number) pair.first).intValue()) - (((Number) pair2.second).intValue() - ((Number) pair2.first).intValue());
      case 25:
        Sortable sortable = (Sortable) obj3;
        Sortable sortable2 = (Sortable) obj2;
        float f = sortable.z;
        float f2 = sortable2.z;
        // Values equal under ==, including 0.0 and -0.0, fall back to tieBreaker; all others, NaN
        // included, go through Float.compare.
        if (f == f2) {
            return Intrinsics.compare(sortable.tieBreaker, sortable2.tieBreaker);
        }
        return Float.compare(f, f2);
      case 26:
        Version version = (Version) obj3;
        Version version2 = (Version) obj2;
        long j = version.versionCode;
        long j2 = version2.versionCode;
        // A lower versionCode sorts first; equal codes defer to compareDetails.
        if (j - j2 == 0) {
            return version.compareDetails(version2);
        }
        return j < j2 ? -1 : 1;
      case 27:
        Size size = (Size) obj3;
        Size size2 = (Size) obj2;
        // Areas are multiplied as longs so large sizes do not wrap around int: 50000×50000 is 2.5
        // billion. signum reduces the difference to -1, 0 or 1.
        return Long.signum((((long) size.getWidth()) * ((long) size.getHeight())) - (((long) size2.getWidth()) * ((long) size2.getHeight())));
      case 28:
        return ((NamedTag) obj3).name.compareTo(((NamedTag) obj2).name);
      default:
        return ((NamedRecord) ((Named) obj3)).name.compareTo(((NamedRecord) ((Named) obj2)).name);
    }
  }
}
