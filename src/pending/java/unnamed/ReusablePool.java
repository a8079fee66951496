/*
 * Object pool whose kind decides what create makes and how reset prepares an object for reuse. It
 * handles byte buffers, char buffers, holders of int-array lists, and int arrays filled with -1.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class ReusablePool extends BasePool {
    public final int kind;

    public ReusablePool(int i, int i2) {
        super(i);
        this.kind = i2;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new byte[4096];
            case 1:
                return new char[2048];
            case 2: {
                IntListHolder intListHolder = new IntListHolder();
                intListHolder.items = new ArrayList<>();
                return intListHolder;
            }
            default: {
                int[] iArr = new int[768];
                for (int i = 0; i < 768; i++) {
                    iArr[i] = -1;
                }
                return iArr;
            }
        }
    }

    /**
     * Kind 2 returns each int array in the holder's list to ArrayRecycler.INSTANCE before clearing
     * the list. Kind 3 refills the whole array with -1 so it matches a fresh one. Kinds 0 and 1
     * come back with their old contents. Kinds above 3, though created as int arrays, are also
     * returned unchanged.
     */
    @Override
    public Object reset(Object obj) {
        int i = 0;
        switch (this.kind) {
            case 2:
                IntListHolder intListHolder = (IntListHolder) obj;
                ArrayList arrayList = intListHolder.items;
                int size = arrayList.size();
                while (i < size) {
                    Object obj2 = arrayList.get(i);
                    i++;
                    ArrayRecycler.INSTANCE.recycle((int[]) obj2);
                }
                arrayList.clear();
                return intListHolder;
            case 3:
                int[] iArr = (int[]) obj;
                Arrays.fill(iArr, 0, iArr.length, -1);
                return iArr;
            default:
                return obj;
        }
    }
}
