/*
 * Single comparator whose ordering is chosen by the kind passed to the constructor and dispatched
 * through one switch with cases 0 to 23 plus a default. The static instances cover only some
 * kinds, and kind 2 builds its ordering from other instances by taking list maxima. Kind 24 and
 * any other value without a case fall into the default branch.
 */
package unnamed;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.ads.zzapk;
import com.google.android.gms.internal.ads.zzawe;
import com.google.android.gms.internal.ads.zzbgo;
import com.google.android.gms.internal.ads.zzfuo;
import com.google.android.gms.internal.ads.zzv;
import com.google.android.gms.location.ActivityTransition;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class SortComparator implements Comparator {
    public static final SortComparator BY_FIRST_ITEM = new SortComparator(0);
    public static final SortComparator BY_SECOND_ITEM = new SortComparator(1);
    public static final SortComparator BY_THIRD_ITEM = new SortComparator(2);
    public static final SortComparator BY_FOURTH_ITEM = new SortComparator(3);
    public static final SortComparator BY_FIFTH_ITEM = new SortComparator(4);
    /**
     * Constants are keyed by kind number, not by the ordinal in their names: BY_FIFTH_ITEM is kind
     * 4 while BY_NINTH_ITEM is kind 9.
     */
    public static final SortComparator BY_SIXTH_ITEM = new SortComparator(6);
    public static final SortComparator BY_SEVENTH_ITEM = new SortComparator(7);
    public static final SortComparator BY_NINTH_ITEM = new SortComparator(9);
    public static final SortComparator BY_TENTH_ITEM = new SortComparator(10);
    public static final SortComparator BY_ELEVENTH_ITEM = new SortComparator(11);
    public static final SortComparator BY_TWELFTH_ITEM = new SortComparator(12);
    public static final SortComparator BY_THIRTEENTH_ITEM = new SortComparator(13);
    public static final SortComparator BY_FOURTEENTH_ITEM = new SortComparator(14);
    public static final SortComparator BY_EIGHTEENTH_ITEM = new SortComparator(18);
    public static final SortComparator BY_TWENTIETH_ITEM = new SortComparator(20);
    public static final SortComparator BY_TWENTY_SECOND_ITEM = new SortComparator(22);
    public static final SortComparator BY_TWENTY_THIRD_ITEM = new SortComparator(23);
    public static final SortComparator BY_TWENTY_FOURTH_ITEM = new SortComparator(24);
    public final int kind;


    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // Orders lists by the pixelCount of their first element; an empty list throws.
                return Integer.compare(((CandidateItem) ((List) obj).get(0)).pixelCount, ((CandidateItem) ((List) obj2).get(0)).pixelCount);
            case 1:
                return ((RankedItem) ((List) obj).get(0)).compareWith((RankedItem) ((List) obj2).get(0));
            case 2:
                // Compares the lists' maxima under comparePrimary, then the list sizes, then their
                // maxima under compareSecondary, passing each step to ComparatorChain in that
                // order. Collections.max throws NoSuchElementException on an empty list.
                return ComparatorChain.ofResult(SortKey.comparePrimary((SortKey) Collections.max((List) obj, (Comparator) BY_TENTH_ITEM), (SortKey) Collections.max((List) obj2, (Comparator) BY_FIFTH_ITEM))).compareInts(((List) obj).size(), ((List) obj2).size()).compareUsing((SortKey) Collections.max((List) obj, (Comparator) BY_SIXTH_ITEM), (SortKey) Collections.max((List) obj2, (Comparator) BY_SEVENTH_ITEM), BY_NINTH_ITEM).result();
            case 3:
                int intValue = ((Integer) obj).intValue();
                int intValue2 = ((Integer) obj2).intValue();
                // -1 sorts before every other value and two -1s are equal; otherwise the
                // difference decides, so (-1, 5) gives -1, (5, -1) gives 1 and (7, 3) gives 4.
                return intValue == -1 ? intValue2 == -1 ? 0 : -1 : intValue2 == -1 ? 1 : intValue - intValue2;
            case 4:
                return SortKey.comparePrimary((SortKey) obj, (SortKey) obj2);
            case 5:
                // Values of different types order by their type codes. Within one type, the value
                // from CommonUtils3.decrement picks Boolean, String, Long or Double natural order
                // for 0 to 3, and any other value throws NullPointerException through throw null.
                int a = EncoderRegistry2.typeOf(obj);
                int a2 = EncoderRegistry2.typeOf(obj2);
                if (a != a2) {
                    return CommonUtils3.subtract(a, a2);
                }
                int decrement = CommonUtils3.decrement(a);
                if (decrement == 0) {
                    return ((Boolean) obj).compareTo((Boolean) obj2);
                }
                if (decrement == 1) {
                    return ((String) obj).compareTo((String) obj2);
                }
                if (decrement != 2) {
                    if (decrement == 3) {
                        return ((Double) obj).compareTo((Double) obj2);
                    }
                    throw null;
                }
                return ((Long) obj).compareTo((Long) obj2);
            case 6:
                return SortKey.compareSecondary((SortKey) obj, (SortKey) obj2);
            case 7:
                return SortKey.compareSecondary((SortKey) obj, (SortKey) obj2);
            case 8:
                // Orders map entries by their String keys.
                return ((String) ((Map.Entry) obj).getKey()).compareTo((String) ((Map.Entry) obj2).getKey());
            case 9:
                return SortKey.compareSecondary((SortKey) obj, (SortKey) obj2);
            case 10:
                return SortKey.comparePrimary((SortKey) obj, (SortKey) obj2);
            case 11:
                return Float.compare(((ScrollState) obj).scale, ((ScrollState) obj2).scale);
            case 12:
                return ((ScrollState) obj).left - ((ScrollState) obj2).left;
            case 13:
                return Integer.compare(((IndexedEntry) obj).entry.order, ((IndexedEntry) obj2).entry.order);
            case 14:
                return Long.compare(((zzapk) obj).b, ((zzapk) obj2).b);
            case 15:
                // Shorter byte arrays sort first, by the length difference.
                return ((byte[]) obj).length - ((byte[]) obj2).length;
            case 16:
                zzawe first = (zzawe) obj;
                zzawe second = (zzawe) obj2;
                int i = 0;
                while (true) {
                    // Compares position by position up to the shorter length and returns the first
                    // non-zero result; with an equal prefix the shorter array sorts first, so
                    // lengths 2 and 3 give -1.
                    if (i < first.a.length && i < second.a.length) {
                        int compare = Integer.compare(zzawe.f(first.b(i)), zzawe.f(second.b(i)));
                        if (compare != 0) {
                            return compare;
                        }
                        i++;
                    } else {
                        return Integer.compare(first.a.length, second.a.length);
                    }
                }
            case 17:
                zzbgo left = (zzbgo) obj;
                zzbgo right = (zzbgo) obj2;
                int i2 = left.c;
                int i3 = right.c;
                // Orders by c, and by a only when c is equal.
                return i2 != i3 ? i2 - i3 : Long.compare(left.a, right.a);
            case 18:
                zzfuo later = (zzfuo) obj2;
                zzfuo earlier = (zzfuo) obj;
                // obj2 comes first in the e comparison, so e sorts descending, while ties on e
                // sort ascending by b.
                int compare2 = Double.compare(later.e, earlier.e);
                return compare2 != 0 ? compare2 : Long.compare(earlier.b, later.b);
            case 19:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 20:
                return Long.compare(((Long) obj).longValue(), ((Long) obj2).longValue());
            case 21:
                ActivityTransition activityTransition = (ActivityTransition) obj;
                ActivityTransition activityTransition2 = (ActivityTransition) obj2;
                Preconditions.i(activityTransition);
                Preconditions.i(activityTransition2);
                // Ascending by a, then by b, returning only -1, 0 or 1.
                int i4 = activityTransition.a;
                int i5 = activityTransition2.a;
                if (i4 == i5) {
                    int i6 = activityTransition.b;
                    int i7 = activityTransition2.b;
                    if (i6 == i7) {
                        return 0;
                    }
                    return i6 < i7 ? -1 : 1;
                }
                return i4 < i5 ? -1 : 1;
            case 22:
                // Orders strings by their position in RequestConfiguration.c; a string missing
                // from that list gets index -1 and sorts before every listed one.
                return RequestConfiguration.c.indexOf((String) obj) - RequestConfiguration.c.indexOf((String) obj2);
            case 23:
                // Values with more set bits sort first: compare(7, 8) gives 1 - 3 = -2, placing 7
                // before 8.
                return Integer.bitCount(((Integer) obj2).intValue()) - Integer.bitCount(((Integer) obj).intValue());
            default:
                // Descending by j, since obj2's value is the one subtracted from.
                return ((zzv) obj2).j - ((zzv) obj).j;
        }
    }
}
