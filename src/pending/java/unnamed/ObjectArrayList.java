/*
 * A growable object list backed by an array, in which array[0..size) holds the elements. Every
 * method that writes calls ensureMutable first and increments modCount. zzd copies the list into a
 * larger array, and the boolean goes to FreezableList. EMPTY_LIST shares EMPTY_ARRAY.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzqr;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList extends FreezableList implements RandomAccess {

    public static final Object[] EMPTY_ARRAY = new Object[0];

    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(EMPTY_ARRAY, 0, false);

    public Object[] array;

    public int size;

    public ObjectArrayList(Object[] objArr, int i, boolean z) {
        super(z);
        this.array = objArr;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // Index size is allowed here and appends to the end.
        if (i < 0 || i > this.size) {
            IndexErrors.throwOutOfBounds(Messages.join(i, this.size, "Index:", ", Size:"));
            return;
        }
        Object[] objArr = this.array;
        int length = objArr.length;
        int i2 = this.size;
        if (i2 < length) {
            // There is spare room, so the tail shifts right by one in place. Example: [a,b,c,_]
            // with x at index 1 gives [a,x,b,c].
            System.arraycopy(objArr, i, objArr, i + 1, i2 - i);
        } else {
            // When the array is full, a larger array is allocated; the head is copied as it is and
            // the tail one slot to the right, leaving index i free.
            Object[] objArr2 = new Object[EncoderBuilder.growCapacity(length, 3, 2, 1, 10)];
            System.arraycopy(objArr, 0, objArr2, 0, i);
            System.arraycopy(this.array, i, objArr2, i + 1, this.size - i);
            this.array = objArr2;
        }
        this.array[i] = obj;
        this.size++;
        this.modCount++;
    }

    @Override
    public final zzqr zzd(int i) {
        // The copy must have capacity of at least size. Arrays.copyOf pads the extra slots with
        // null, and a capacity of 0 reuses EMPTY_ARRAY.
        if (i >= this.size) {
            return new ObjectArrayList(i == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, i), this.size, true);
        }
        ArgumentChecks.fail();
        return null;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift; otherwise the elements after i move left by
        // one.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.array;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        // Here set counts as a structural change, just as add and remove do.
        this.modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    /**
     * Valid indexes are 0 through size - 1.
     */
    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            IndexErrors.throwOutOfBounds(Messages.join(i, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int i = this.size;
        Object[] objArr = this.array;
        // When the array is full, it is copied into a larger one before the element is stored at
        // index size.
        if (i == objArr.length) {
            this.array = Arrays.copyOf(objArr, EncoderBuilder.growCapacity(objArr.length, 3, 2, 1, 10));
        }
        Object[] objArr2 = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        objArr2[i2] = obj;
        this.modCount++;
        return true;
    }
}
